/*
 * Defines one points-history row four classes deep. The outer classes declare no fields and only
 * group the row type, which is written JiFenBean.DataBeanXX.DataBeanX.DataBean.
 */
package com.teldevia.User_project.entity.MyBean;

/**
 * 积分明细的一条（JiFenAdaptor）。status 0 获得，其他 扣除。
 */
public class JiFenBean {

    public static class DataBeanXX {

        public static class DataBeanX {

            public static class DataBean {
                private int status;
                private String add_time;
                /**
                 * money is a plain string amount, and the sign to show comes from status; for
                 * example status 0 with "50" reads as a gain of 50.
                 */
                private String money;
                private String name;

                public int getStatus() {
                    return status;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getMoney() {
                    return money;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
