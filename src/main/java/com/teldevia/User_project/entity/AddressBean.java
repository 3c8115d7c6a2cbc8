/*
 * Gson model for the address list response. The list sits two levels deep, at data.data. The
 * fields have no @SerializedName, so each maps to the JSON key with its own name.
 */
package com.teldevia.User_project.entity;

import java.io.Serializable;
import java.util.List;

/** web/my/addressList：我的服务地址。 */
public class AddressBean {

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

        /**
         * Only the address item is Serializable; the wrapper classes are not.
         */
        public static class DataBean implements Serializable {

            private String id;
            /** 联系人 */
            private String name;
            /** 1 先生 0 女士 */
            private int sex;
            private String phone;
            private String province;
            private String city;
            private String area;
            /** 详细地址 */
            private String address;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getSex() {
                return sex;
            }

            public String getPhone() {
                return phone;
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
    }
}
