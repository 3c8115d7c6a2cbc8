/*
 * Maps one page of in-progress orders: a code, a wrapper, then one entry per order. Each entry is
 * a slimmer form of the order detail, and @SerializedName maps the snake_case keys onto camelCase
 * fields. Fields without the annotation keep the key as their name.
 */
package com.teldevia.User_project.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * web/Orders/orderList type=1：进行中的订单。
 */
public class OrderJxBean {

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
             * id and order are two distinct strings. The detail type carries both too, so either
             * can be matched against it.
             */
            private String id;
            @SerializedName("artificer_id")
            private String artificerId;
            private String image;
            @SerializedName("project_name")
            private String projectName;
            @SerializedName("server_time_quantum")
            private String serverTimeQuantum;
            private String price;
            @SerializedName("add_time")
            private String addTime;
            /**
             * An int checked against int codes, unlike the string refund and complaint flags in
             * the detail type.
             */
            private int status;
            private String order;
            /**
             * price and money both come as strings and are kept apart. Nothing here computes one
             * from the other, so parse each before any arithmetic.
             */
            private String money;

            public String getId() {
                return id;
            }

            public String getArtificerId() {
                return artificerId;
            }

            public String getImage() {
                return image;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getServerTimeQuantum() {
                return serverTimeQuantum;
            }

            public String getPrice() {
                return price;
            }

            public String getAddTime() {
                return addTime;
            }

            public int getStatus() {
                return status;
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
