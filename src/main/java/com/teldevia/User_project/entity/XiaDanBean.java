/*
 * Maps the order creation response: code plus data.order, the order number as a string. Either
 * level stays null when the response lacks it.
 */
package com.teldevia.User_project.entity;

/**
 * web/Project/createOrder：新订单的订单号，支付时作为 order 传给 web/Orders/orderPay。
 */
public class XiaDanBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order;

        public String getOrder() {
            return order;
        }
    }
}
