/*
 * Gson model for the home page response: a code plus one data object with three lists, the banner
 * slides, the top-three technicians and the nearby technicians. Nested classes use @SerializedName
 * to map snake_case keys onto camelCase fields, while unannotated fields such as url, name, star
 * and juli match keys of the same name.
 */
package com.teldevia.User_project.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * web/index/indexHome：轮播图、前三名技师、附近技师列表。
 */
public class HomeBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each list is null when its key is absent and empty for an empty JSON array, so check for
         * null before iterating.
         */
        private List<BannerBean> banner;
        private List<ThreeBean> three;
        private List<ListBean> list;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ThreeBean> getThree() {
            return three;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class BannerBean {
            /** 图片地址 */
            private String url;
            /**
             * Caption of the slide; the image and the link are separate keys.
             */
            private String name;
            /** 点击打开的网页 */
            @SerializedName("web_url")
            private String webUrl;

            public String getUrl() {
                return url;
            }

            public String getName() {
                return name;
            }

            public String getWebUrl() {
                return webUrl;
            }
        }

        public static class ThreeBean {
            /**
             * Gson accepts a JSON number or a numeric string for this int; any other text fails
             * the whole parse.
             */
            private int id;
            @SerializedName("artificer_name")
            private String artificerName;
            @SerializedName("artificer_image")
            private String artificerImage;
            /**
             * Stays 0 when the key is missing.
             */
            @SerializedName("complete_num")
            private int completeNum;

            public int getId() {
                return id;
            }

            public String getArtificerName() {
                return artificerName;
            }

            public String getArtificerImage() {
                return artificerImage;
            }

            public int getCompleteNum() {
                return completeNum;
            }
        }

        /**
         * Has every field of ThreeBean plus status, earliest slot, shop name, star rating, sign
         * name and distance, so a nearby row carries more than a top-three card.
         */
        public static class ListBean {
            private int id;
            @SerializedName("artificer_image")
            private String artificerImage;
            /** 0 可服务 1 不可服务 2 服务中 */
            @SerializedName("artificer_status")
            private int artificerStatus;
            /** 最早可约时间 */
            @SerializedName("z_time")
            private String zTime;
            @SerializedName("shop_name")
            private String shopName;
            /**
             * Float rating, for example 4.8; 0 when absent.
             */
            private float star;
            @SerializedName("artificer_name")
            private String artificerName;
            @SerializedName("sign_name")
            private String signName;
            @SerializedName("complete_num")
            private int completeNum;
            /** 距离（公里） */
            private String juli;

            public int getId() {
                return id;
            }

            public String getArtificerImage() {
                return artificerImage;
            }

            public int getArtificerStatus() {
                return artificerStatus;
            }

            public String getZTime() {
                return zTime;
            }

            public String getShopName() {
                return shopName;
            }

            public float getStar() {
                return star;
            }

            public String getArtificerName() {
                return artificerName;
            }

            public String getSignName() {
                return signName;
            }

            public int getCompleteNum() {
                return completeNum;
            }

            public String getJuli() {
                return juli;
            }
        }
    }
}
