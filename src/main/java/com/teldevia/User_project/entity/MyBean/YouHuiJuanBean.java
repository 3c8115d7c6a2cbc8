package com.teldevia.User_project.entity.MyBean;

import java.util.List;

/** web/my/myCouple status=2：已过期的优惠券。 */
public class YouHuiJuanBean {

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

            /** 券名 */
            private String name;
            /** 满多少可用，"0" 为无门槛 */
            private String man;
            /** 减多少（面额） */
            private String jian;
            /** yyyy-MM-dd */
            private String start_time;
            /** yyyy-MM-dd */
            private String end_time;

            public String getName() {
                return name;
            }

            public String getMan() {
                return man;
            }

            public String getJian() {
                return jian;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
