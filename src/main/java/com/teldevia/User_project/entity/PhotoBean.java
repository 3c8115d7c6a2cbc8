/*
 * Maps an image-list response as code, then data.list, where each entry holds one url string.
 * VideoBean repeats the same data-then-list shape, and its entries also carry a cover.
 */
package com.teldevia.User_project.entity;

import java.util.List;

/** web/Artificer/artificerBriefIntroduction type=0 相册 / type=2 资质。 */
public class PhotoBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
