/*
 * Maps a code, msg and data response onto private fields through Gson @SerializedName annotations,
 * with DataBean holding the record under data. Gson fills fields directly by reflection, so the
 * getters and setters play no part in parsing and serve only the app's own reads and writes. Each
 * annotation value fixes the JSON key, so renaming a Java field leaves parsing unchanged, while
 * editing an annotation changes which key fills the field. Every value is a wrapper type or
 * String, so any key that is missing or null leaves its field null.
 */
package com.teldevia.User_project.entity;

import com.google.gson.annotations.SerializedName;

public class PersonalInforBean {

    /**
     * Integer, not int: an absent code stays null, and getCode() == 1 then throws
     * NullPointerException on unboxing, so use Objects.equals or check for null first.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * msg is a String and stays null when the key is absent.
     */
    @SerializedName("msg")
    private String msg;
    /**
     * data is null when the key is absent or null, so chains like getData().getNickName() need a
     * null check on getData() first.
     */
    @SerializedName("data")
    private DataBean data;

    /**
     * Returns the stored value as is, with no default substituted for null.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Setters are plain assignments that Gson bypasses, so validation added here would not run on
     * parsed data.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so Gson can create it without an enclosing PersonalInforBean. Keys in the
     * data object that match no annotation are ignored.
     */
    public static class DataBean {
        /**
         * Like every numeric field here, id is an Integer, so an absent key gives null rather than
         * 0.
         */
        @SerializedName("id")
        private Integer id;
        @SerializedName("status")
        private Integer status;
        /**
         * phone is a String, keeping characters such as a leading zero or plus sign exactly as
         * sent.
         */
        @SerializedName("phone")
        private String phone;
        /**
         * openid, apple_openid and qq_openid are three separate keys, and each field fills only
         * from its own key.
         */
        @SerializedName("openid")
        private String openid;
        @SerializedName("apple_openid")
        private String appleOpenid;
        @SerializedName("qq_openid")
        private String qqOpenid;
        /**
         * token is stored as received, and nothing in this class checks or refreshes it.
         */
        @SerializedName("token")
        private String token;
        @SerializedName("image")
        private String image;
        /**
         * Without this annotation, Gson's default naming would look for the key nickName and leave
         * the field null when the payload uses nick_name.
         */
        @SerializedName("nick_name")
        private String nickName;
        /**
         * sex is an Integer with no range checked here, so any number or null can arrive.
         */
        @SerializedName("sex")
        private Integer sex;
        @SerializedName("vip")
        private Integer vip;
        @SerializedName("vip_time")
        private String vipTime;
        /**
         * The money values are Strings, so arithmetic needs parsing first. For example, new
         * BigDecimal("12.50") gives 12.50, but it throws NumberFormatException on non-numeric text
         * and NullPointerException when the field is null.
         */
        @SerializedName("passage_money")
        private String passageMoney;
        @SerializedName("total_money")
        private String totalMoney;
        @SerializedName("money")
        private String money;
        /**
         * integral is an Integer, unlike the String money fields, so it needs no parsing but can
         * still be null.
         */
        @SerializedName("integral")
        private Integer integral;
        @SerializedName("invitation_code")
        private String invitationCode;
        @SerializedName("pid")
        private Integer pid;
        @SerializedName("push_token")
        private String pushToken;
        @SerializedName("withdrawal")
        private Integer withdrawal;
        /**
         * lat and lng are Strings. Double.parseDouble("30.5") gives 30.5, but a null field throws
         * NullPointerException and non-numeric text throws NumberFormatException.
         */
        @SerializedName("lat")
        private String lat;
        @SerializedName("lng")
        private String lng;
        @SerializedName("ding_city")
        private String dingCity;
        /**
         * Times stay as the raw strings sent, and no format is parsed or enforced here.
         */
        @SerializedName("create_time")
        private String createTime;
        @SerializedName("update_time")
        private String updateTime;
        /**
         * The artificer_ keys form a second set of token, push token, sex, image and name, filled
         * apart from the plain token, push_token, sex and image above.
         */
        @SerializedName("artificer_token")
        private String artificerToken;
        @SerializedName("artificer_id")
        private Integer artificerId;
        @SerializedName("artificer_push_token")
        private String artificerPushToken;
        /**
         * artificer_sex is separate from sex and can be null independently of it.
         */
        @SerializedName("artificer_sex")
        private Integer artificerSex;
        @SerializedName("artificer_image")
        private String artificerImage;
        @SerializedName("artificer_name")
        private String artificerName;
        /**
         * shops_id here and shop_id further down are different keys and are filled independently.
         */
        @SerializedName("shops_id")
        private Integer shopsId;
        /**
         * The is_ flags are Integers rather than booleans, so checks compare numbers and must
         * handle null.
         */
        @SerializedName("is_identity")
        private Integer isIdentity;
        @SerializedName("is_image")
        private Integer isImage;
        @SerializedName("is_seniority")
        private Integer isSeniority;
        @SerializedName("sign_name")
        private String signName;
        @SerializedName("label")
        private String label;
        /**
         * artificer_status and jie_status are plain Integers, and this class gives their values no
         * meaning.
         */
        @SerializedName("artificer_status")
        private Integer artificerStatus;
        @SerializedName("status_time")
        private String statusTime;
        /**
         * complete_num, fans and opus are Integer counts, where null means the key was absent
         * rather than zero.
         */
        @SerializedName("complete_num")
        private Integer completeNum;
        @SerializedName("fans")
        private Integer fans;
        @SerializedName("opus")
        private Integer opus;
        /**
         * ping_fen is a String, so any numeric use needs parsing first.
         */
        @SerializedName("ping_fen")
        private String pingFen;
        /**
         * artificer_lat and artificer_lng are a second coordinate pair, separate from lat and lng,
         * and parse the same way.
         */
        @SerializedName("artificer_lat")
        private String artificerLat;
        @SerializedName("artificer_lng")
        private String artificerLng;
        /**
         * radius is an Integer, and this class fixes no unit or range for it.
         */
        @SerializedName("radius")
        private Integer radius;
        @SerializedName("city")
        private String city;
        @SerializedName("is_recommend")
        private Integer isRecommend;
        /**
         * xin is an Integer like the others, and nothing here limits its values.
         */
        @SerializedName("xin")
        private Integer xin;
        @SerializedName("shop_id")
        private Integer shopId;
        @SerializedName("jie_status")
        private Integer jieStatus;
        /**
         * This annotation value must match the key exactly as sent. Gson fills this field only
         * from aftificer_push_token and never from artificer_push_token.
         */
        @SerializedName("aftificer_push_token")
        private String aftificerPushToken;
        /**
         * a_apple_openid, a_openid and a_qq_openid are keys separate from the unprefixed openid
         * fields above, and each field fills only from its own key.
         */
        @SerializedName("a_apple_openid")
        private String aAppleOpenid;
        @SerializedName("a_openid")
        private String aOpenid;
        @SerializedName("a_qq_openid")
        private String aQqOpenid;
        @SerializedName("couple")
        private Integer couple;
        /**
         * image_one and image_two are separate from image and artificer_image, and each holds only
         * what its own key sends.
         */
        @SerializedName("image_one")
        private String imageOne;
        @SerializedName("image_two")
        private String imageTwo;

        /**
         * zhifubo is read only from the exact key written in its annotation.
         */
        @SerializedName("zhifubo")
        private Integer zhifubo;

        /**
         * Each getter below returns its field unchanged, so a null from parsing reaches the caller
         * as null.
         */
        public Integer getId() {
            return id;
        }

        /**
         * Each setter below only assigns, and none rejects null or checks a range.
         */
        public void setId(Integer id) {
            this.id = id;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getAppleOpenid() {
            return appleOpenid;
        }

        public void setAppleOpenid(String appleOpenid) {
            this.appleOpenid = appleOpenid;
        }

        public String getQqOpenid() {
            return qqOpenid;
        }

        public void setQqOpenid(String qqOpenid) {
            this.qqOpenid = qqOpenid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public Integer getSex() {
            return sex;
        }

        public void setSex(Integer sex) {
            this.sex = sex;
        }

        public Integer getVip() {
            return vip;
        }

        public void setVip(Integer vip) {
            this.vip = vip;
        }

        public String getVipTime() {
            return vipTime;
        }

        public void setVipTime(String vipTime) {
            this.vipTime = vipTime;
        }

        public String getPassageMoney() {
            return passageMoney;
        }

        public void setPassageMoney(String passageMoney) {
            this.passageMoney = passageMoney;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        /**
         * getMoney returns the raw String, which must be parsed before any arithmetic.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public Integer getIntegral() {
            return integral;
        }

        public void setIntegral(Integer integral) {
            this.integral = integral;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationCode = invitationCode;
        }

        public Integer getPid() {
            return pid;
        }

        public void setPid(Integer pid) {
            this.pid = pid;
        }

        public String getPushToken() {
            return pushToken;
        }

        public void setPushToken(String pushToken) {
            this.pushToken = pushToken;
        }

        public Integer getWithdrawal() {
            return withdrawal;
        }

        public void setWithdrawal(Integer withdrawal) {
            this.withdrawal = withdrawal;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getDingCity() {
            return dingCity;
        }

        public void setDingCity(String dingCity) {
            this.dingCity = dingCity;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getArtificerToken() {
            return artificerToken;
        }

        public void setArtificerToken(String artificerToken) {
            this.artificerToken = artificerToken;
        }

        public Integer getArtificerId() {
            return artificerId;
        }

        public void setArtificerId(Integer artificerId) {
            this.artificerId = artificerId;
        }

        public String getArtificerPushToken() {
            return artificerPushToken;
        }

        public void setArtificerPushToken(String artificerPushToken) {
            this.artificerPushToken = artificerPushToken;
        }

        public Integer getArtificerSex() {
            return artificerSex;
        }

        public void setArtificerSex(Integer artificerSex) {
            this.artificerSex = artificerSex;
        }

        public String getArtificerImage() {
            return artificerImage;
        }

        public void setArtificerImage(String artificerImage) {
            this.artificerImage = artificerImage;
        }

        public String getArtificerName() {
            return artificerName;
        }

        public void setArtificerName(String artificerName) {
            this.artificerName = artificerName;
        }

        public Integer getShopsId() {
            return shopsId;
        }

        public void setShopsId(Integer shopsId) {
            this.shopsId = shopsId;
        }

        public Integer getIsIdentity() {
            return isIdentity;
        }

        public void setIsIdentity(Integer isIdentity) {
            this.isIdentity = isIdentity;
        }

        public Integer getIsImage() {
            return isImage;
        }

        public void setIsImage(Integer isImage) {
            this.isImage = isImage;
        }

        public Integer getIsSeniority() {
            return isSeniority;
        }

        public void setIsSeniority(Integer isSeniority) {
            this.isSeniority = isSeniority;
        }

        public String getSignName() {
            return signName;
        }

        public void setSignName(String signName) {
            this.signName = signName;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public Integer getArtificerStatus() {
            return artificerStatus;
        }

        public void setArtificerStatus(Integer artificerStatus) {
            this.artificerStatus = artificerStatus;
        }

        public String getStatusTime() {
            return statusTime;
        }

        public void setStatusTime(String statusTime) {
            this.statusTime = statusTime;
        }

        public Integer getCompleteNum() {
            return completeNum;
        }

        public void setCompleteNum(Integer completeNum) {
            this.completeNum = completeNum;
        }

        public Integer getFans() {
            return fans;
        }

        public void setFans(Integer fans) {
            this.fans = fans;
        }

        public Integer getOpus() {
            return opus;
        }

        public void setOpus(Integer opus) {
            this.opus = opus;
        }

        public String getPingFen() {
            return pingFen;
        }

        public void setPingFen(String pingFen) {
            this.pingFen = pingFen;
        }

        public String getArtificerLat() {
            return artificerLat;
        }

        public void setArtificerLat(String artificerLat) {
            this.artificerLat = artificerLat;
        }

        public String getArtificerLng() {
            return artificerLng;
        }

        public void setArtificerLng(String artificerLng) {
            this.artificerLng = artificerLng;
        }

        public Integer getRadius() {
            return radius;
        }

        public void setRadius(Integer radius) {
            this.radius = radius;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public Integer getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(Integer isRecommend) {
            this.isRecommend = isRecommend;
        }

        public Integer getXin() {
            return xin;
        }

        public void setXin(Integer xin) {
            this.xin = xin;
        }

        public Integer getShopId() {
            return shopId;
        }

        public void setShopId(Integer shopId) {
            this.shopId = shopId;
        }

        public Integer getJieStatus() {
            return jieStatus;
        }

        public void setJieStatus(Integer jieStatus) {
            this.jieStatus = jieStatus;
        }

        public String getAftificerPushToken() {
            return aftificerPushToken;
        }

        public void setAftificerPushToken(String aftificerPushToken) {
            this.aftificerPushToken = aftificerPushToken;
        }

        /**
         * The name comes from capitalizing the field name aAppleOpenid, which gives the doubled A.
         * Code that looks up this accessor by name must use that spelling.
         */
        public String getAAppleOpenid() {
            return aAppleOpenid;
        }

        public void setAAppleOpenid(String aAppleOpenid) {
            this.aAppleOpenid = aAppleOpenid;
        }

        public String getAOpenid() {
            return aOpenid;
        }

        public void setAOpenid(String aOpenid) {
            this.aOpenid = aOpenid;
        }

        public String getAQqOpenid() {
            return aQqOpenid;
        }

        public void setAQqOpenid(String aQqOpenid) {
            this.aQqOpenid = aQqOpenid;
        }

        public Integer getCouple() {
            return couple;
        }

        public void setCouple(Integer couple) {
            this.couple = couple;
        }

        public String getImageOne() {
            return imageOne;
        }

        public void setImageOne(String imageOne) {
            this.imageOne = imageOne;
        }

        public String getImageTwo() {
            return imageTwo;
        }

        public void setImageTwo(String imageTwo) {
            this.imageTwo = imageTwo;
        }

        /**
         * getZhifubo returns the Integer as stored, so unboxing it directly throws when it is
         * null.
         */
        public Integer getZhifubo() {
            return zhifubo;
        }

        public void setZhifubo(Integer zhifubo) {
            this.zhifubo = zhifubo;
        }
    }
}
