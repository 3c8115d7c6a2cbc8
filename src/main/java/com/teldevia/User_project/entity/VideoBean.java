/*
 * Maps a video list response as code, then data.list. Only the inner ListBean implements
 * Serializable, so a single entry with its url and cover can go into an Intent or Bundle, while
 * the outer wrappers cannot.
 */
package com.teldevia.User_project.entity;

import java.io.Serializable;
import java.util.List;

/** web/Artificer/artificerBriefIntroduction type=1 视频。 */
public class VideoBean {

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

        public static class ListBean implements Serializable {

            /** 视频地址 */
            private String url;
            /** 封面 */
            private String video_image;

            public String getUrl() {
                return url;
            }

            public String getVideo_image() {
                return video_image;
            }
        }
    }
}
