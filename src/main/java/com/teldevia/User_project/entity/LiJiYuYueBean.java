/*
 * Carries what the booking page needs before an order is placed: the member flag, a default
 * address, the travel fee, preference labels and one member package offer. DataBean and each
 * nested type implement Serializable, so the whole data object can be written with Java
 * serialization as one graph. The outer response that holds the code does not implement it.
 */
package com.teldevia.User_project.entity;

import java.io.Serializable;
import java.util.List;

/** web/Project/appointment：下单页需要的会员状态、默认地址、车费、偏好标签和会员套餐。 */
public class LiJiYuYueBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private UserBean user;
        /** 没有地址时为 null */
        private AddressBean address;
        /**
         * The fee arrives as a string, so adding it to a service price means parsing both; for
         * example "10" plus "198" gives 208.
         */
        private String car_money;
        private List<LabelBean> label;
        /**
         * A single package object, not a list. Its text field is public and has no getter.
         */
        private VipBean vip;

        public UserBean getUser() {
            return user;
        }

        public AddressBean getAddress() {
            return address;
        }

        public String getCar_money() {
            return car_money;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public VipBean getVip() {
            return vip;
        }

        public static class UserBean implements Serializable {

            /** 1 会员 */
            private int vip;

            public int getVip() {
                return vip;
            }
        }

        public static class AddressBean implements Serializable {

            private String id;
            private String name;
            private String phone;
            /** 1 先生 */
            private int sex;
            private String province;
            private String city;
            private String area;
            private String address;
            /** 公里 */
            public String juli;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public int getSex() {
                return sex;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * isSelect never comes from the response. It starts false on each parsed label and changes
         * only when set locally.
         */
        public static class LabelBean implements Serializable {

            private String label_name;
            /** 本地勾选 */
            public boolean isSelect;

            public String getLabel_name() {
                return label_name;
            }
        }

        public static class VipBean implements Serializable {

            private String id;
            private String price;
            public String text;

            public String getId() {
                return id;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
