/*
 * Declares only the nested TextBean time slot under DataBean; neither the outer class nor DataBean
 * has fields. Gson maps start_time onto startTime, and status keeps the string codes described on
 * the field.
 */
package com.teldevia.User_project.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 某天的一个时段（YuYueShiJianGrid1Adapter 的一格，与 XuanZeTimeBean 的 TextBean 同形）。
 */
public class XiuGaiTimeBean {

    public static class DataBean {

        public static class TextBean {
            /** HH:mm */
            @SerializedName("start_time")
            private String startTime;
            /** "0" 可约 "1" 已约 "2" 已过 */
            private String status;

            public String getStartTime() {
                return startTime;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
