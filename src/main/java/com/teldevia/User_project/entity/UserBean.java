/*
 * Maps the login response: code plus a data object carrying the session token and profile fields.
 * All fields are private with getters only, so values come solely from the deserializer. sex, vip
 * and integral are ints, while phone and openid stay strings.
 */
package com.teldevia.User_project.entity;

/** web/login/registerLogin、web/login/bindingPhone：登录后的 token 与资料。 */
public class UserBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private String nick_name;
        /** 0 女 1 男 */
        private int sex;
        private String image;
        private String phone;
        /** 1 会员 */
        private int vip;
        /** 积分 */
        private int integral;
        /**
         * Stays null unless the response includes an openid key.
         */
        private String openid;

        public String getToken() {
            return token;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getSex() {
            return sex;
        }

        public String getImage() {
            return image;
        }

        public String getPhone() {
            return phone;
        }

        public int getVip() {
            return vip;
        }

        public int getIntegral() {
            return integral;
        }

        public String getOpenid() {
            return openid;
        }
    }
}
