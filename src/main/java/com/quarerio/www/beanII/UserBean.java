/*
 * Holds a user's level, counts and earnings figures, plus a user object and an ObjectBox ToOne
 * relation. Gson SerializedName annotations map snake_case JSON keys onto the camelCase fields.
 * Fields without that annotation, such as id and storeNum, use their Java names as keys. Money
 * values are kept as strings and never parsed here.
 */
package com.quarerio.www.beanII;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToOne;

public class UserBean {

    /**
     * id has no SerializedName, so Gson maps it from the JSON key "id".
     */
    private long id;

    /**
     * Gson fills this field from the JSON key "level_name".
     */
    @SerializedName("level_name")
    private String levelName;

    @SerializedName("comment_count")
    private int commentCount;
    /**
     * This is ObjectBox's Transient annotation, which keeps the field out of ObjectBox storage;
     * Gson skips only fields with the Java transient keyword, so it still reads and writes this
     * field.
     */
    @Transient
    private UserInfo user;

    /**
     * Public, with no accessor and not included in toString; it is kept apart from the user field,
     * and nothing here keeps the two in sync.
     */
    public ToOne<UserInfo> dbUserInfo;

    /**
     * With no SerializedName, this field maps to the JSON key "storeNum".
     */
    private int storeNum;

    /**
     * All earnings fields are Strings, so any arithmetic on them requires parsing by the caller,
     * and their JSON keys are the snake_case names given in the annotations.
     */
    @SerializedName("sum_estimate")
    private String sumEstimate;

    @SerializedName("today_estimated_earnings")
    private String todayEstimatedEarnings;

    @SerializedName("cashable_income")
    private String cashableIncome;

    @SerializedName("available_revenue")
    private String availableRevenue;

    @SerializedName("distribut_money")
    private String distributMoney;

    @SerializedName("cash_in")
    private String cashIn;

    /**
     * JSON key "img_url"; the value is stored unchanged.
     */
    @SerializedName("img_url")
    private String imgUrl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public int getStoreNum() {
        return storeNum;
    }

    public void setStoreNum(int storeNum) {
        this.storeNum = storeNum;
    }

    public String getSumEstimate() {
        return sumEstimate;
    }

    public void setSumEstimate(String sumEstimate) {
        this.sumEstimate = sumEstimate;
    }

    public String getTodayEstimatedEarnings() {
        return todayEstimatedEarnings;
    }

    public void setTodayEstimatedEarnings(String todayEstimatedEarnings) {
        this.todayEstimatedEarnings = todayEstimatedEarnings;
    }

    public String getCashableIncome() {
        return cashableIncome;
    }

    public void setCashableIncome(String cashableIncome) {
        this.cashableIncome = cashableIncome;
    }

    public String getAvailableRevenue() {
        return availableRevenue;
    }

    public void setAvailableRevenue(String availableRevenue) {
        this.availableRevenue = availableRevenue;
    }

    public String getDistributMoney() {
        return distributMoney;
    }

    public void setDistributMoney(String distributMoney) {
        this.distributMoney = distributMoney;
    }

    public String getCashIn() {
        return cashIn;
    }

    public void setCashIn(String cashIn) {
        this.cashIn = cashIn;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String toString() {
        // dbUserInfo is left out of the output, and the nested user prints through its own
        // toString.
        return "UserBean{" +
                "id=" + id +
                ", levelName='" + levelName + '\'' +
                ", commentCount=" + commentCount +
                ", user=" + user +
                ", storeNum=" + storeNum +
                ", sumEstimate='" + sumEstimate + '\'' +
                ", todayEstimatedEarnings='" + todayEstimatedEarnings + '\'' +
                ", cashableIncome='" + cashableIncome + '\'' +
                ", availableRevenue='" + availableRevenue + '\'' +
                ", distributMoney='" + distributMoney + '\'' +
                ", cashIn='" + cashIn + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                '}';
    }
}
