/*
 * Maps the search-history response as code, then data.data, a list of entries that each carry only
 * a name string. The order is kept as received, so callers can show the list without sorting.
 */
package com.teldevia.User_project.entity;

import java.util.List;

/** web/Artificer/searchHistory：我的搜索记录，新的在前。 */
public class SerchLiShBean {

    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
