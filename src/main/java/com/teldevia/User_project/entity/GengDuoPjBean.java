/*
 * Gson model for a technician's review page: three totals (all, new, bad) beside the review list
 * at data.data. Items mix fields that Gson fills with the local isExpand flag. Setters for isZan
 * and zan let a caller change a like in place.
 */
package com.teldevia.User_project.entity;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** web/Artificer/artificerEvaluate：技师的评价（type "" 全部，"2" 最新，"3" 差评）。 */
public class GengDuoPjBean {

    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * The totals are ints and default to 0 when a key is missing.
         */
        @SerializedName("all_number")
        private int allNumber;
        @SerializedName("new_number")
        private int newNumber;
        @SerializedName("bad_number")
        private int badNumber;
        private List<DataBean> data;

        public int getAllNumber() {
            return allNumber;
        }

        public int getNewNumber() {
            return newNumber;
        }

        public int getBadNumber() {
            return badNumber;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /** 评价 id，点赞时传 */
            public int id;
            /** 浏览数 */
            public int complete_num;
            /** 列表里正文是否展开，只在本地用 */
            public boolean isExpand;
            /** 评价图片，逗号分隔，可为空串 */
            private String image;
            @SerializedName("head_image")
            private String headImage;
            @SerializedName("nick_name")
            private String nickName;
            @SerializedName("add_time")
            private String addTime;
            private String content;
            /** 1 我已点赞 */
            @SerializedName("is_zan")
            private int isZan;
            private int zan;
            private float star;

            public String getImage() {
                return image;
            }

            public String getHeadImage() {
                return headImage;
            }

            public String getNickName() {
                return nickName;
            }

            public String getAddTime() {
                return addTime;
            }

            public String getContent() {
                return content;
            }

            public int getIsZan() {
                return isZan;
            }

            /**
             * With these setters a row can mirror a like toggle, for example isZan 0 to 1 with zan
             * 4 to 5, without parsing the response again.
             */
            public void setIsZan(int isZan) {
                this.isZan = isZan;
            }

            public int getZan() {
                return zan;
            }

            public void setZan(int zan) {
                this.zan = zan;
            }

            public float getStar() {
                return star;
            }
        }
    }
}
