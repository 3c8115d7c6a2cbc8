/*
 * Maps the header data of a technician's profile: work counts, follow state, fan count and rating.
 * Gson's @SerializedName ties snake_case JSON keys to camelCase fields, while ren_num, follow,
 * fans and star use their key names as field names.
 */
package com.teldevia.User_project.entity;

import com.google.gson.annotations.SerializedName;

/** web/Artificer/artificerBriefIntroduction（简介头部）：作品数、关注、评分。 */
public class JiShiJianJieBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        @SerializedName("video_num")
        private int videoNum;
        @SerializedName("image_num")
        private int imageNum;
        /** 资质图片数 */
        public String ren_num;
        /** 1 已关注 */
        private int follow;
        @SerializedName("artificer_image")
        private String artificerImage;
        @SerializedName("artificer_name")
        private String artificerName;
        private int fans;
        private String star;

        public int getVideoNum() {
            return videoNum;
        }

        public int getImageNum() {
            return imageNum;
        }

        public int getFollow() {
            return follow;
        }

        public String getArtificerImage() {
            return artificerImage;
        }

        public String getArtificerName() {
            return artificerName;
        }

        public int getFans() {
            return fans;
        }

        public String getStar() {
            return star;
        }
    }
}
