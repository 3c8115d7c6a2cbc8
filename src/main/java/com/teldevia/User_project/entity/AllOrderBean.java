/*
 * Gson model for an order-list response, with the list under data.data. Fields read through
 * getters use @SerializedName to map snake_case keys onto camelCase names. A few fields are public
 * and read directly, under their JSON key names.
 */
package com.teldevia.User_project.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * web/Orders/orderList：订单列表（全部/进行中/待评价/取消售后四个标签页共用）。
 * status：0 未支付，7 待接单，1 进行中，2 已到达，3 待评价，4 已完成，5 退款（看 reason_status），6 订单关闭，-1 取消。
 */
public class AllOrderBean {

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
            private String id;
            private int status;
            /** 订单号 */
            private String order;
            private String image;
            /**
             * Without this annotation Gson would look for a key named projectName and leave the
             * field null.
             */
            @SerializedName("project_name")
            private String projectName;
            /** 预约的服务时间 */
            @SerializedName("server_time_quantum")
            private String serverTimeQuantum;
            private String price;
            /** 实付金额 */
            private String money;
            @SerializedName("add_time")
            private String addTime;
            @SerializedName("artificer_id")
            private String artificerId;
            /**
             * Public fields without annotations match the JSON key spelt exactly like the field
             * name.
             */
            public String artificer_name;
            public String artificer_phone;
            /** "1" 已投诉 */
            public String tou;
            /** 退款：“0” 退款中，“1” 退款成功，“2” 退款失败 */
            public String reason_status;
            public String reason_msg;

            public String getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public String getOrder() {
                return order;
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

            public String getMoney() {
                return money;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getArtificerId() {
                return artificerId;
            }
        }
    }
}
