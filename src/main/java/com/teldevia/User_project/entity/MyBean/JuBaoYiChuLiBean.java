package com.teldevia.User_project.entity.MyBean;

import java.util.List;

/**
 * web/my/reportList：举报记录，已处理（type=2）。status 1 处理中，2 已处理。
 */
public class JuBaoYiChuLiBean {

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
            private String add_time;
            private int status;
            private String artificer_image;
            private String artificer_name;
            private String label_name;
            private String order;

            public String getAdd_time() {
                return add_time;
            }

            public int getStatus() {
                return status;
            }

            public String getArtificer_image() {
                return artificer_image;
            }

            public String getArtificer_name() {
                return artificer_name;
            }

            public String getLabel_name() {
                return label_name;
            }

            public String getOrder() {
                return order;
            }
        }
    }
}
