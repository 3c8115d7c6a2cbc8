/*
 * Maps the membership package response as code, then data.vip, a list of tiers that each hold an
 * int id, a name and a price string. The list is returned as received, so the number of tiers
 * shown equals its size.
 */
package com.teldevia.User_project.entity;

import java.util.List;

/**
 * web/index/vipShow：会员套餐（最多三档）。
 */
public class VipQuanYiBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<VipBean> vip;

        public List<VipBean> getVip() {
            return vip;
        }

        public static class VipBean {
            /** 开通时作为 id 传给 web/index/vipOpen */
            private int id;
            private String name;
            private String price;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
