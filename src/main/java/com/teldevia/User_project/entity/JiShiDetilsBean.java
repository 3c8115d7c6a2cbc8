/*
 * Models the detail response for a single technician: a status code and one data object that nests
 * the bookable services, a photo album, credential images and a review block with label tallies
 * and single reviews. Most fields are read through getters only. shops_id and shop_name are public
 * fields with no getter, and so are a review's id, view count and expand flag. Only a review's
 * like state and like count have setters, so those two values can change on a loaded item while
 * everything else stays as delivered.
 */
package com.teldevia.User_project.entity;

import java.util.List;

/** web/Artificer/artificerDetails：技师详情。 */
public class JiShiDetilsBean {

    private int code;
    /**
     * This is a single object, not a list as in the list responses of this package.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /** 所属商家，无则空串 */
        public String shops_id;
        public String shop_name;
        /** 1 已关注 */
        private int follow;
        /**
         * There is one entry per bookable service. The field stays null if the key is absent, so
         * check it before looping.
         */
        private List<ProjectBean> project;
        /** 0 女 1 男 */
        private int sex;
        private String artificer_image;
        private String artificer_name;
        /** 最早可约 */
        private String z_time;
        /** 评分，如 "4.9" */
        private String star;
        /** 0 可服务 1 不可服务 2 服务中 */
        private int artificer_status;
        private int complete_num;
        /** 公里 */
        private String juli;
        /** 签名 */
        private String sign_name;
        /** 逗号分隔 */
        private String label;
        /** 相册 */
        private List<ImageBean> image;
        /** 资质 */
        private SeniorityBean seniority;
        /**
         * Bundles the label tallies, a list of reviews and a separate total. The total is its own
         * number and is not taken from the length of evaluate_list.
         */
        private PingBean ping;

        public int getFollow() {
            return follow;
        }

        public List<ProjectBean> getProject() {
            return project;
        }

        public int getSex() {
            return sex;
        }

        public String getArtificer_image() {
            return artificer_image;
        }

        public String getArtificer_name() {
            return artificer_name;
        }

        public String getZ_time() {
            return z_time;
        }

        public String getStar() {
            return star;
        }

        public int getArtificer_status() {
            return artificer_status;
        }

        public int getComplete_num() {
            return complete_num;
        }

        public String getJuli() {
            return juli;
        }

        public String getSign_name() {
            return sign_name;
        }

        public String getLabel() {
            return label;
        }

        public List<ImageBean> getImage() {
            return image;
        }

        public SeniorityBean getSeniority() {
            return seniority;
        }

        public PingBean getPing() {
            return ping;
        }

        /**
         * One service row. user_id ties it back to the technician, and project_id is a string
         * here, while the technician id in the list bean is an int.
         */
        public static class ProjectBean {

            /** 技师 id */
            private String user_id;
            private String project_id;
            private String image;
            private String project_name;
            /**
             * Both prices are strings. Comparing or totaling them needs parsing first, for example
             * "198" against "168" gives a difference of 30.
             */
            private String price;
            private String vip_price;
            /** 分钟 */
            private int server_time;
            /** 90 天销量 */
            private int count;
            /** 逗号分隔 */
            private String label;

            public String getUser_id() {
                return user_id;
            }

            public String getProject_id() {
                return project_id;
            }

            public String getImage() {
                return image;
            }

            public String getProject_name() {
                return project_name;
            }

            public String getPrice() {
                return price;
            }

            public String getVip_price() {
                return vip_price;
            }

            public int getServer_time() {
                return server_time;
            }

            public int getCount() {
                return count;
            }

            public String getLabel() {
                return label;
            }
        }

        /**
         * Wraps a single url, so the album maps from an array of objects rather than an array of
         * plain strings.
         */
        public static class ImageBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * Each credential kind is a single image path, not a list.
         */
        public static class SeniorityBean {

            private String image_healthy;
            private String image_artificer;

            public String getImage_healthy() {
                return image_healthy;
            }

            public String getImage_artificer() {
                return image_artificer;
            }
        }

        public static class PingBean {

            /**
             * A per-label tally, where each entry pairs a label name with how many reviews used
             * it.
             */
            private List<LabelBean> label;
            private List<EvaluateListBean> evaluate_list;
            /** 评价总数 */
            private int number;

            public List<LabelBean> getLabel() {
                return label;
            }

            public List<EvaluateListBean> getEvaluate_list() {
                return evaluate_list;
            }

            public int getNumber() {
                return number;
            }

            public static class LabelBean {

                private String label_name;
                private int number;

                public String getLabel_name() {
                    return label_name;
                }

                public int getNumber() {
                    return number;
                }
            }

            /**
             * One review. isExpand, is_zan and zan are the parts a list can change after loading.
             */
            public static class EvaluateListBean {

                /** 评价 id，点赞时传 */
                public int id;
                /** 浏览数 */
                public int complete_num;
                /** 列表里正文是否展开，只在本地用 */
                public boolean isExpand;
                /** 评价图片，逗号分隔，可为空串 */
                private String image;
                private String head_image;
                private String nick_name;
                private String add_time;
                private String content;
                /** 1 我已点赞 */
                private int is_zan;
                private int zan;
                /**
                 * The rating is held as a double, unlike the string star on the technician, so no
                 * parsing is needed and 4.5 stays 4.5.
                 */
                private double star;

                public String getImage() {
                    return image;
                }

                public String getHead_image() {
                    return head_image;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getContent() {
                    return content;
                }

                public int getIs_zan() {
                    return is_zan;
                }

                /**
                 * setIs_zan and setZan are independent, so setting is_zan alone leaves zan
                 * unchanged. A like toggle must call both, for example is_zan to 1 and zan from 12
                 * to 13, for state and count to match.
                 */
                public void setIs_zan(int is_zan) {
                    this.is_zan = is_zan;
                }

                public int getZan() {
                    return zan;
                }

                public void setZan(int zan) {
                    this.zan = zan;
                }

                public double getStar() {
                    return star;
                }
            }
        }
    }
}
