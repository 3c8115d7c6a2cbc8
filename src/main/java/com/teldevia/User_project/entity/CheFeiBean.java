/*
 * Gson model for the travel-fee response: code, msg and one data object whose car_money and juli
 * are strings, so callers must parse them before doing arithmetic.
 */
package com.teldevia.User_project.entity;

/** web/Project/carMoney：地址到技师的距离与车费。 */
public class CheFeiBean {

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

        private String car_money;
        /** 公里 */
        public String juli;

        public String getCar_money() {
            return car_money;
        }
    }
}
