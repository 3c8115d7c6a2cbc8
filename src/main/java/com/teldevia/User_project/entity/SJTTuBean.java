/*
 * Maps a response whose data is a bare list of image holders rather than an object, so each image
 * is told apart by its list position, not by a field.
 */
package com.teldevia.User_project.entity;

import java.util.List;

/**
 * web/index/twoStage：商家入驻、技师入驻、推广页的两张图（第一张是页面图，第二张是按钮图）。
 */
public class SJTTuBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
