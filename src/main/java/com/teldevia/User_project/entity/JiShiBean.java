/*
 * Holds one response of the technician list call: a status code and a wrapper whose inner list has
 * one entry per technician. Every field is private and has only a getter, and there is no
 * constructor, so values arrive only by reflective mapping from keys that match the field names.
 * Reference fields stay null when nothing fills them. Callers therefore walk getCode(), then
 * getData(), then getData() again before they iterate.
 */
package com.teldevia.User_project.entity;

import java.util.List;

/** web/Artificer/artificerList：技师列表（按城市、距离、状态、性别筛选并排序）。 */
public class JiShiBean {

    private int code;
    /**
     * The list sits one level down, so the technicians are at getData().getData().
     */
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

            private int id;
            private String artificer_image;
            private String star;
            private String artificer_name;
            private String sign_name;
            /**
             * Completed orders are kept as an int, but the rating and distance beside them are
             * strings and must be parsed before any arithmetic or sorting.
             */
            private int complete_num;
            /** 公里 */
            private String juli;
            /** 最早可约，空串表示近两天约满 */
            private String z_time;
            /** 逗号分隔 */
            private String label;
            private String shop_name;
            /** 0 可服务 1 不可服务 2 服务中 */
            private int artificer_status;
            /** 0 女 1 男 */
            private int sex;

            public int getId() {
                return id;
            }

            public String getArtificer_image() {
                return artificer_image;
            }

            public String getStar() {
                return star;
            }

            public String getArtificer_name() {
                return artificer_name;
            }

            public String getSign_name() {
                return sign_name;
            }

            public int getComplete_num() {
                return complete_num;
            }

            public String getJuli() {
                return juli;
            }

            public String getZ_time() {
                return z_time;
            }

            public String getLabel() {
                return label;
            }

            public String getShop_name() {
                return shop_name;
            }

            public int getArtificer_status() {
                return artificer_status;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
