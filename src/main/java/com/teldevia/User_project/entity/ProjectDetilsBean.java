/*
 * Maps a project detail response as code, then one data object with prices, duration, sales count,
 * label and a nested object for the chosen provider. Prices stay strings while duration and count
 * are ints. is_vip is the only public field and has no getter, so callers read it directly.
 */
package com.teldevia.User_project.entity;

/** web/Project/projectDetails：项目详情与所选技师。 */
public class ProjectDetilsBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 逗号分隔 */
        private String banner_image;
        private String project_name;
        private String price;
        private String vip_price;
        /** "1" 我是会员 */
        public String is_vip;
        /** 分钟 */
        private int server_time;
        /** 90 天销量 */
        private int count;
        /** 服务保障 */
        private String label;
        /**
         * This nested provider summary stays null unless the response includes it, so check it
         * before reading its id, sex, name or image.
         */
        private ArtificerBean artificer;

        /**
         * Splitting the comma-separated value gives the banner list; a single image has no comma
         * and yields a one-element array.
         */
        public String getBanner_image() {
            return banner_image;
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

        public int getCount() {
            return count;
        }

        public String getLabel() {
            return label;
        }

        public ArtificerBean getArtificer() {
            return artificer;
        }

        public static class ArtificerBean {

            private int id;
            /** 0 女 1 男 */
            private int sex;
            private String artificer_name;
            private String artificer_image;

            public int getId() {
                return id;
            }

            public int getSex() {
                return sex;
            }

            public String getArtificer_name() {
                return artificer_name;
            }

            public String getArtificer_image() {
                return artificer_image;
            }
        }
    }
}
