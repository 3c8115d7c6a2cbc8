/*
 * Describes one specification row through the nested DataBean. The outer class has no code or data
 * field of its own, so it serves only as a namespace for DataBean. id is an int, while price, vip
 * price and duration stay strings.
 */
package com.teldevia.User_project.entity;

/** web/Project/projectSpecs：项目的规格。 */
public class ProjectGuiGeBean {

    public static class DataBean {

        private int id;
        private String image;
        private String specs_name;
        private String price;
        private String vip_price;
        /** 分钟 */
        private String server_time;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getSpecs_name() {
            return specs_name;
        }

        public String getPrice() {
            return price;
        }

        public String getVip_price() {
            return vip_price;
        }

        public String getServer_time() {
            return server_time;
        }
    }
}
