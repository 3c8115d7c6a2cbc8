/*
 * Maps the time selection response as code, then data.text, a list of slots. Gson fills startTime
 * and status from the response. isSelect has no JSON key, so it starts false and is a public field
 * the caller flips to mark the chosen slot.
 */
package com.teldevia.User_project.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** web/Project/selectTime：某天的可约时段。 */
public class XuanZeTimeBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<TextBean> text;

        public List<TextBean> getText() {
            return text;
        }

        public static class TextBean {

            /** HH:mm */
            @SerializedName("start_time")
            private String startTime;
            /** "0" 可约 "1" 已约 "2" 已过 */
            private String status;
            /** 本地选中 */
            public boolean isSelect;

            public String getStartTime() {
                return startTime;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
