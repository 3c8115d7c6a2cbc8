package com.teldevia.User_project.entity;

import com.google.gson.annotations.SerializedName;

/**
 * web/Orders/showTime：改约时某天的时段（与 XuanZeTimeBean 同形）。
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
