/*
 * Maps the list of followed technicians: a code, a wrapper, then a list with one entry per
 * technician. Entries are read through getters only, and no code here can change them after
 * mapping. Reference fields stay null when their key is absent.
 */
package com.teldevia.User_project.entity.MyBean;

import java.util.List;

/**
 * web/my/followList：关注的技师（other_id 是技师 id）。
 */
public class GuanZhuBean {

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
            private int other_id;
            private String artificer_image;
            private String artificer_name;
            /**
             * fans and complete_num are ints and can be shown without parsing, unlike the string
             * distance below.
             */
            private int fans;
            private int complete_num;
            /** 距离（公里） */
            private String juli;

            public int getOther_id() {
                return other_id;
            }

            public String getArtificer_image() {
                return artificer_image;
            }

            public String getArtificer_name() {
                return artificer_name;
            }

            public int getFans() {
                return fans;
            }

            public int getComplete_num() {
                return complete_num;
            }

            public String getJuli() {
                return juli;
            }
        }
    }
}
