/*
 * Maps the withdrawal info response: code plus a data object holding the balance as a string and
 * the daily withdrawal allowance as an int.
 */
package com.teldevia.User_project.entity;

/**
 * web/my/withdrawalShow：可提现余额和每天可提现次数。
 */
public class TiXianBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String money;
        /** 每天可提现次数 */
        private int withdrawal;

        public String getMoney() {
            return money;
        }

        public int getWithdrawal() {
            return withdrawal;
        }
    }
}
