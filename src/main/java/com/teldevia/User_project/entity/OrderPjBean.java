/*
 * Holds a parsed order-list response: a numeric code, then a wrapper whose own data field is the
 * list of order rows, reached as getData().getData(). Every field is private and has only a
 * getter, so values arrive solely through the deserializer writing the fields. OrderQxBean reuses
 * this whole nested shape by extending the class.
 */
package com.teldevia.User_project.entity;

import java.util.List;

/**
 * web/Orders/orderList type=2：待评价的订单。
 */
public class OrderPjBean {

    private int code;
    /**
     * The wrapper sits between code and the row list and stays null unless the response supplies
     * it, so check it before descending.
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
            private String id;
            private String image;
            private String add_time;
            /**
             * status is the only numeric row field; price, money and the time fields stay strings
             * exactly as received.
             */
            private int status;
            private String price;
            private String project_name;
            private String server_time_quantum;
            private String order;
            private String money;

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getAdd_time() {
                return add_time;
            }

            public int getStatus() {
                return status;
            }

            public String getPrice() {
                return price;
            }

            public String getProject_name() {
                return project_name;
            }

            public String getServer_time_quantum() {
                return server_time_quantum;
            }

            public String getOrder() {
                return order;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
