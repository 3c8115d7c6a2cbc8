/*
 * Maps one page of system messages: a code, then a wrapper whose data list holds one entry per
 * message with its title, body and time. @SerializedName binds each snake_case key to a camelCase
 * field, so a Java field can be renamed without touching the JSON, while editing an annotation
 * string changes which key fills it.
 */
package com.teldevia.User_project.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * web/index/systemMessage：系统消息（分页）。
 */
public class MessageBean {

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
            @SerializedName("system_message_name")
            private String systemMessageName;
            @SerializedName("system_message_content")
            private String systemMessageContent;
            @SerializedName("add_time")
            private String addTime;

            public String getSystemMessageName() {
                return systemMessageName;
            }

            public String getSystemMessageContent() {
                return systemMessageContent;
            }

            public String getAddTime() {
                return addTime;
            }
        }
    }
}
