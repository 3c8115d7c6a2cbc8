/*
 * Holds code, msg and a DataBean with the two strings wx and qq.
 */
package com.teldevia.User_project.entity;

public class PanDuanBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public String wx;
        public String qq;
    }
}
