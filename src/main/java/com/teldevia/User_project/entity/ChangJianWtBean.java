/*
 * Gson model for the FAQ response: a code and a flat list of entries, each with a name, HTML text
 * and a public url that stays null when the key is absent.
 */
package com.teldevia.User_project.entity;

import java.util.List;

/**
 * web/my/problem：常见问题（text 是 HTML，url 是可选的详情网页）。
 */
public class ChangJianWtBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String text;
        public String url;

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }
    }
}
