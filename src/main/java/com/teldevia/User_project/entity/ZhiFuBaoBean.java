/*
 * Maps an Alipay order response: code, a msg string, and data, whose single data string is the
 * order info. Unlike WeiXinZfBean, it also exposes msg.
 */
package com.teldevia.User_project.entity;

/**
 * 支付宝下单（web/Orders/orderPay、web/index/vipOpen，pay_type=1）：data.data 是交给 PayTask.payV2 的订单串。
 */
public class ZhiFuBaoBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String data;

        public String getData() {
            return data;
        }
    }
}
