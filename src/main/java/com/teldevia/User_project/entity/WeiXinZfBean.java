/*
 * Maps a WeChat Pay order response as code, then data, whose own data holds the app-payment
 * parameters: appid, partnerid, prepayid, noncestr, timestamp, package and sign. Every parameter,
 * timestamp included, is kept as a string, so it can be passed on without conversion.
 */
package com.teldevia.User_project.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单（web/Orders/orderPay、web/index/vipOpen，pay_type=2）：data.data 是调起支付的参数。
 */
public class WeiXinZfBean {

    private int code;
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            private String appid;
            private String partnerid;
            private String prepayid;
            private String noncestr;
            private String timestamp;
            /**
             * package is a Java keyword, so the field is named packageX and SerializedName maps
             * the JSON key package onto it; changing the annotation would leave the field null.
             */
            @SerializedName("package")
            private String packageX;
            private String sign;

            public String getAppid() {
                return appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public String getPackageX() {
                return packageX;
            }

            public String getSign() {
                return sign;
            }
        }
    }
}
