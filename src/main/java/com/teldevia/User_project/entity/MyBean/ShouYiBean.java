/*
 * Maps income and withdrawal records grouped by month, as plain public fields with no getters.
 * data.data is the list of groups, and each group's data holds its rows.
 */
package com.teldevia.User_project.entity.MyBean;

import java.util.List;

/**
 * web/my/distributionDetailed：收益/提现明细，按月分组。status 0 收入，其他 支出。
 */
public class ShouYiBean {

    public int code;
    public DataBean data;

    public static class DataBean {
        public List<DataBeanX> data;

        public static class DataBeanX {
            /** 分组标题（月份） */
            public String time;
            public List<DataBeanXX> data;

            public static class DataBeanXX {
                public int status;
                public String money;
                public String create_time;
                public String name;
            }
        }
    }
}
