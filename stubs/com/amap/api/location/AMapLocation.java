// Replacement for AMap location's AMapLocation, written from this app's calls: one fix with its address parts.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private int locationType;
    private String address = "";
    private String country = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String aoiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** 替身总能给出位置：错误码 0 */
    public int getErrorCode() {
        return 0;
    }

    /**
     * The text is fixed as well, to match the fixed error code 0, while the SDK gives a
     * description of what went wrong when a fix fails.
     */
    public String getErrorInfo() {
        return "success";
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    /** 地点表里没有街道、门牌、城市编码和区划编码，这四项为空 */
    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getCityCode() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getAoiName() {
        return aoiName;
    }

    public void setAoiName(String aoiName) {
        this.aoiName = aoiName;
    }
}
