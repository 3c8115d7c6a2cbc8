/*
 * Maps a page of favorited services: a code, a wrapper, then one entry per service with image,
 * name, prices, duration and description, each read through a getter.
 */
package com.teldevia.User_project.entity.MyBean;

import java.util.List;

/** web/my/collectList：收藏的项目。 */
public class ShouCangBean {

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

            private String image;
            private String project_name;
            /**
             * price and vip_price are strings, so showing a saving means parsing both; "198" and
             * "168" give 30.
             */
            private String price;
            private String vip_price;
            /** 分钟 */
            private int server_time;
            /** 项目简介 */
            private String content;

            public String getImage() {
                return image;
            }

            public String getProject_name() {
                return project_name;
            }

            public String getPrice() {
                return price;
            }

            public String getVip_price() {
                return vip_price;
            }

            public int getServer_time() {
                return server_time;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
