/*
 * Holds code, msg and a list of DataBean records, all in private fields with public getters and
 * setters and no mapping annotations. The DataBean fields keep their underscored names, so a
 * mapper that matches on field names reads keys like user_id and artificer_lat as written.
 * Renaming a field changes which key fills it.
 */
package com.teldevia.User_project.entity;

import java.util.List;

public class XzJsBean {

    private int code;
    private String msg;
    private List<DataBean> data;

    public static class DataBean {
        /**
         * A primitive int cannot be null, so a missing user_id reads 0 and cannot be told apart
         * from a real 0.
         */
        private int user_id;
        private String artificer_image;
        private String artificer_name;
        private int sex;
        private int complete_num;
        private int artificer_status;
        private String sign_name;
        private String label;
        /**
         * Coordinates are Strings, so math needs Double.parseDouble, which throws
         * NumberFormatException on non-numeric text and NullPointerException on null.
         */
        private String artificer_lat;
        private String artificer_lng;

        private String shop_name;

        /**
         * star is a String, not a number, so ordering by it compares text, and "10" sorts before
         * "9".
         */
        private String star;

        private int radius;
        /**
         * juli is a double and defaults to 0.0 when unset, just as radius defaults to 0.
         */
        private double juli;
        /**
         * z_time stays a String, and nothing here parses it.
         */
        private String z_time;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getArtificer_image() {
            return artificer_image;
        }

        public void setArtificer_image(String artificer_image) {
            this.artificer_image = artificer_image;
        }

        public String getArtificer_name() {
            return artificer_name;
        }

        public void setArtificer_name(String artificer_name) {
            this.artificer_name = artificer_name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getComplete_num() {
            return complete_num;
        }

        public void setComplete_num(int complete_num) {
            this.complete_num = complete_num;
        }

        public int getArtificer_status() {
            return artificer_status;
        }

        public void setArtificer_status(int artificer_status) {
            this.artificer_status = artificer_status;
        }

        public String getSign_name() {
            return sign_name;
        }

        public void setSign_name(String sign_name) {
            this.sign_name = sign_name;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getArtificer_lat() {
            return artificer_lat;
        }

        public void setArtificer_lat(String artificer_lat) {
            this.artificer_lat = artificer_lat;
        }

        public String getArtificer_lng() {
            return artificer_lng;
        }

        public void setArtificer_lng(String artificer_lng) {
            this.artificer_lng = artificer_lng;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public int getRadius() {
            return radius;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public double getJuli() {
            return juli;
        }

        public void setJuli(double juli) {
            this.juli = juli;
        }

        public String getZ_time() {
            return z_time;
        }

        public void setZ_time(String z_time) {
            this.z_time = z_time;
        }
    }

    /**
     * getData returns the stored list itself, or null if data was never set.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * setData stores the given reference, so later changes to that list show through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
