/*
 * Maps a page of the user's own reviews: a code, a wrapper, then one entry per review that carries
 * the technician's avatar and name. All fields are read through getters only.
 */
package com.teldevia.User_project.entity.MyBean;

import java.util.List;

/**
 * web/my/evaluateList：我发表的评价。image 是逗号分隔的图片地址，没有图片时是 ""。
 */
public class MyPingJiaBean {

    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            /**
             * Split on commas to get the urls, so "a.jpg,b.jpg" gives two. With String.split, ""
             * yields one empty element, so check for "" before splitting.
             */
            private String image;
            private String artificer_image;
            private String artificer_name;
            private String add_time;
            private String content;
            private int see;
            private int zan;

            public String getImage() {
                return image;
            }

            public String getArtificer_image() {
                return artificer_image;
            }

            public String getArtificer_name() {
                return artificer_name;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getContent() {
                return content;
            }

            public int getSee() {
                return see;
            }

            public int getZan() {
                return zan;
            }
        }
    }
}
