/*
 * Maps unused coupons: a code, a wrapper, then one entry per coupon with its id, threshold, amount
 * and validity dates. Only the entry type is Serializable, so a single coupon can be serialized on
 * its own, while the response and wrapper cannot.
 */
package com.teldevia.User_project.entity.MyBean;

import java.io.Serializable;
import java.util.List;

/** web/my/myCouple status=0、web/Project/myCouple：未使用（可用）的优惠券。 */
public class WeiShiYongYouHuiJuanBean {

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

        public static class DataBean implements Serializable {

            /**
             * Only this coupon type carries an id. The used and expired types have none.
             */
            private String id;
            /** 券名 */
            private String name;
            /** 满多少可用，"0" 为无门槛 */
            private String man;
            /** 减多少（面额） */
            private String jian;
            /** yyyy-MM-dd */
            private String start_time;
            /** yyyy-MM-dd */
            private String end_time;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            /**
             * With man "100" and jian "20", an order of 120 qualifies and drops to 100, while man
             * "0" lets any amount use the coupon.
             */
            public String getMan() {
                return man;
            }

            public String getJian() {
                return jian;
            }

            public String getStart_time() {
                return start_time;
            }

            /**
             * Two dates in yyyy-MM-dd form sort the same way as strings as they do in time, so
             * compareTo can check validity without parsing.
             */
            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
