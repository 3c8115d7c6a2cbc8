/*
 * Holds a paged result. DataBeanX carries current_page, last_page, per_page and total, plus a list
 * of DataBeanXX. Each DataBeanXX pairs a time string with its own DataBean list.
 */
package com.teldevia.User_project.entity;

import java.util.List;

public class JiFenNewBean {

    public int code;
    public String msg;
    public DataBeanX data;

    public static class DataBeanX {
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        public List<DataBeanXX> data;

        /** Records grouped by day. */
        public static class DataBeanXX {
            public String time;
            public List<DataBean> data;

            public static class DataBean {
                public int id;
                public int user_id;
                /**
                 * money is a String, so sums need parsing first. Int fields such as type and
                 * status read 0 when unset.
                 */
                public String money;
                public String add_time;
                public int type;
                public String name;
                public String create_time;
                public int status;
                public int price_type;
            }
        }
    }
}
