/*
 * Maps the detail of one order: a code and a single data object with status, refund state,
 * technician, service, address and a breakdown of the money. @SerializedName ties snake_case keys
 * to camelCase fields. Fields without it, such as status, order, tou and money, use the key as
 * their name. artificer_name is public with no annotation and no getter, so it is read directly.
 */
package com.teldevia.User_project.entity;

import com.google.gson.annotations.SerializedName;

/**
 * web/Orders/orderDetails：一张订单的详情（状态码同 AllOrderBean）。
 */
public class OrderDetilsBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * status is an int and is checked against int codes. reasonStatus is a string and is
         * checked with equals, for example "0".equals(reasonStatus).
         */
        private int status;
        /** 退款：“0” 退款中，“1” 退款成功，“2” 退款失败 */
        @SerializedName("reason_status")
        private String reasonStatus;
        @SerializedName("artificer_id")
        private String artificerId;
        public String artificer_name;
        @SerializedName("artificer_phone")
        private String artificerPhone;
        /**
         * The order number string, separate from the id above, although both are strings.
         */
        private String order;
        /** "1" 已投诉 */
        private String tou;
        @SerializedName("project_name")
        private String projectName;
        @SerializedName("server_time_quantum")
        private String serverTimeQuantum;
        private String price;
        private String image;
        private String province;
        private String city;
        private String area;
        @SerializedName("address_details")
        private String addressDetails;
        @SerializedName("address_name")
        private String addressName;
        @SerializedName("address_phone")
        private String addressPhone;
        @SerializedName("car_money")
        private String carMoney;
        @SerializedName("coupon_money")
        private String couponMoney;
        /**
         * price, carMoney, couponMoney and money are separate strings read as sent. Nothing here
         * derives one from the others, so any total shown comes from money as given.
         */
        private String money;
        private String label;
        @SerializedName("pay_time")
        private String payTime;

        public String getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getReasonStatus() {
            return reasonStatus;
        }

        public String getArtificerId() {
            return artificerId;
        }

        public String getArtificerPhone() {
            return artificerPhone;
        }

        public String getOrder() {
            return order;
        }

        /**
         * Compare with equals, not ==, since the flag is a string such as "1".
         */
        public String getTou() {
            return tou;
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

        public String getImage() {
            return image;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddressDetails() {
            return addressDetails;
        }

        public String getAddressName() {
            return addressName;
        }

        public String getAddressPhone() {
            return addressPhone;
        }

        public String getCarMoney() {
            return carMoney;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public String getMoney() {
            return money;
        }

        public String getLabel() {
            return label;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
