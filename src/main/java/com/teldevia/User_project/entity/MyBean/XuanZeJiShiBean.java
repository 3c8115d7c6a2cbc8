/*
 * Maps the technicians the user may report. data is a list directly under the response with no
 * wrapper, and each entry pairs an order number with the technician's int id, name and avatar.
 */
package com.teldevia.User_project.entity.MyBean;

import java.util.List;

/**
 * web/my/reportArtificer：可举报的技师（来自用户的订单），每项带订单号。
 */
public class XuanZeJiShiBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order;
        /**
         * This is an int, while the order detail carries the technician id as a string.
         */
        private int artificer_id;
        private String artificer_name;
        private String artificer_image;

        public String getOrder() {
            return order;
        }

        public int getArtificer_id() {
            return artificer_id;
        }

        public String getArtificer_name() {
            return artificer_name;
        }

        public String getArtificer_image() {
            return artificer_image;
        }
    }
}
