/*
 * Public-field holder of code, msg and a DataBean; unset int fields read 0.
 */
package com.teldevia.User_project.entity;

public class AliBindBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        public int id;
        public int user_id;
        public String number;
        public String name;
    }
}
