/*
 * Holds code, msg and a list of DataBean entries.
 */
package com.teldevia.User_project.entity;

import java.util.List;

public class QuanBean {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public int id;
        public int shop_id;
        public String name;
        /**
         * man and jian are Strings, so comparing amounts needs parsing. Int fields such as day and
         * is_del read 0 when unset.
         */
        public String man;
        public String jian;
        public String end_time;
        public int day;
        public int is_del;
        public String add_time;
        public String explain;
        public int type;
    }
}
