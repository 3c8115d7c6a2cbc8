/*
 * Maps the list of report reasons. data is a list directly under the response with no wrapper, so
 * callers call getData() once.
 */
package com.teldevia.User_project.entity.MyBean;

import java.util.List;

/**
 * web/my/reportLabel：举报原因。
 */
public class JuBaoYuanYinBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String label_name;
        /** 界面上的选中状态，服务器不发 */
        public boolean isSelect;

        public String getLabel_name() {
            return label_name;
        }
    }
}
