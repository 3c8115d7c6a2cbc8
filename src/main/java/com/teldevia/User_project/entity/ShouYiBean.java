/*
 * Maps the distribution earnings response into code plus one data object. Gson's SerializedName
 * links the snake_case keys to the camelCase fields. money and vx have no annotation, so their
 * JSON keys must match the field names exactly. Counts are ints and amounts are strings, so any
 * arithmetic on the amounts needs parsing first.
 */
package com.teldevia.User_project.entity;

import com.google.gson.annotations.SerializedName;

/**
 * web/my/distribution：分销收益汇总。
 */
public class ShouYiBean {

    private int code;
    /**
     * Stays null until Gson sets it, so getData() returns null for a response without data.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /** 一级下线人数 */
        @SerializedName("one_user")
        private int oneUser;
        /** 一级下线中下过单的人数 */
        @SerializedName("one_order_user")
        private int oneOrderUser;
        /**
         * These are the second-level counterparts of the two counts above, with the same int
         * typing and annotation mapping.
         */
        @SerializedName("two_user")
        private int twoUser;
        @SerializedName("two_order_user")
        private int twoOrderUser;
        /** 已提现 */
        @SerializedName("passage_money")
        private String passageMoney;
        /** 累计收益 */
        @SerializedName("total_money")
        private String totalMoney;
        /** 可提现余额 */
        private String money;
        /** 官方微信号 */
        private String vx;

        public int getOneUser() {
            return oneUser;
        }

        public int getOneOrderUser() {
            return oneOrderUser;
        }

        public int getTwoUser() {
            return twoUser;
        }

        public int getTwoOrderUser() {
            return twoOrderUser;
        }

        public String getPassageMoney() {
            return passageMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getMoney() {
            return money;
        }

        public String getVx() {
            return vx;
        }
    }
}
