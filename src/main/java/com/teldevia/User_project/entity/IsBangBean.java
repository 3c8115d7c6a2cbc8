/*
 * Holds code, msg and a DataBean whose Integer fields stay null when unset, so unboxing them
 * unchecked throws NullPointerException.
 */
package com.teldevia.User_project.entity;

public class IsBangBean {

    public Integer code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public Integer weixin;
        public Integer zhifubao;
        public String wx_name;
    }
}
