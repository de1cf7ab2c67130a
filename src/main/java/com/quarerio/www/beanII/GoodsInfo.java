/*
 * Holds the data for one product. Prices are kept as strings, alongside stock and sales counts, a
 * time split into hour, minute and second, image lists, specification filters and a map from a
 * string key to per-SKU data. Besides the accessors there is only a toString. Collections and maps
 * are stored and returned as the same references, without copying, so changes made by callers are
 * shared with this object.
 */
package com.quarerio.www.beanII;

import com.quarerio.www.ui.ui.product_details.SkuGoodsBean;
import com.quarerio.www.ui.ui.product_details.SpecificationFilterBean;

import java.util.List;
import java.util.Map;

public class GoodsInfo {

    /**
     * All price fields (activityPrice, marketPrice, nextPrice, sharePrice, shopPrice, yongJin) are
     * Strings; this class checks no format, so callers must parse them before doing any
     * arithmetic.
     */
    private String activityPrice;
    private int deliveryType;
    /**
     * Attribute names and values are both plain strings; the map may be null if it is never set.
     */
    private Map<String, String> goodsAttribute;
    private String goodsContent;
    private int goodsId;
    private String goodsName;
    private String goodsRemark;
    /**
     * hour, minute and second are separate ints with no normalization: for example, minute = 75 is
     * stored and returned exactly as 75.
     */
    private int hour;
    private String marketPrice;
    private int minute;
    private String nextPrice;
    /**
     * promType is a bare int; no allowed range is checked here.
     */
    private int promType;
    private int salesSum;
    private int second;
    private String sharePrice;
    private String shopPrice;
    /**
     * specKey and specKeyName are stored separately; nothing here keeps them consistent with each
     * other or with the specGoodsPrice keys.
     */
    private String specKey;
    private String specKeyName;
    /**
     * Stock count as an int; negative values are not rejected.
     */
    private int storeCount;
    private int userId;
    /**
     * The day and week buy counts are independent ints; nothing ties one to the other.
     */
    private int virtualDayBuyNum;
    private int virtualWeekBuyNum;
    /**
     * imgList holds several image strings, while listImg is a single separate string; setting one
     * does not affect the other.
     */
    private List<String> imgList;
    /**
     * Maps a String key to SkuGoodsBean; a lookup with a key that is not present returns null, so
     * callers should check before using the result.
     */
    private Map<String, SkuGoodsBean> specGoodsPrice;
    /**
     * Filter specification entries, kept in list order as given.
     */
    private List<SpecificationFilterBean> filterSpec;
    private String yongJin;
    private String listImg;
    /**
     * isUpLevel is an int, not a boolean, so callers compare it against specific values.
     */
    private int isUpLevel;
    /**
     * Values are untyped Objects, so every reader has to cast them to the type it expects.
     */
    private Map<String,Object> extend;

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    /**
     * The extend accessors sit between the deliveryType getter and setter; member order has no
     * effect on behaviour.
     */
    public Map<String,Object> getExtend() {
        return extend;
    }

    public void setExtend(Map<String,Object> extend) {
        this.extend = extend;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public List<SpecificationFilterBean> getFilterSpec() {
        return filterSpec;
    }

    public void setFilterSpec(List<SpecificationFilterBean> filterSpec) {
        this.filterSpec = filterSpec;
    }

    public Map<String, String> getGoodsAttribute() {
        return goodsAttribute;
    }

    public void setGoodsAttribute(Map<String, String> goodsAttribute) {
        this.goodsAttribute = goodsAttribute;
    }

    public String getGoodsContent() {
        return goodsContent;
    }

    public void setGoodsContent(String goodsContent) {
        this.goodsContent = goodsContent;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsRemark() {
        return goodsRemark;
    }

    public void setGoodsRemark(String goodsRemark) {
        this.goodsRemark = goodsRemark;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object's images.
     */
    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getNextPrice() {
        return nextPrice;
    }

    public void setNextPrice(String nextPrice) {
        this.nextPrice = nextPrice;
    }

    public int getPromType() {
        return promType;
    }

    public void setPromType(int promType) {
        this.promType = promType;
    }

    public int getSalesSum() {
        return salesSum;
    }

    public void setSalesSum(int salesSum) {
        this.salesSum = salesSum;
    }

    public String getSharePrice() {
        return sharePrice;
    }

    public void setSharePrice(String sharePrice) {
        this.sharePrice = sharePrice;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, SkuGoodsBean> getSpecGoodsPrice() {
        return specGoodsPrice;
    }

    public void setSpecGoodsPrice(Map<String, SkuGoodsBean> specGoodsPrice) {
        this.specGoodsPrice = specGoodsPrice;
    }

    public String getSpecKey() {
        return specKey;
    }

    public void setSpecKey(String specKey) {
        this.specKey = specKey;
    }

    public String getSpecKeyName() {
        return specKeyName;
    }

    public void setSpecKeyName(String specKeyName) {
        this.specKeyName = specKeyName;
    }

    public int getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(int storeCount) {
        this.storeCount = storeCount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getVirtualDayBuyNum() {
        return virtualDayBuyNum;
    }

    public void setVirtualDayBuyNum(int virtualDayBuyNum) {
        this.virtualDayBuyNum = virtualDayBuyNum;
    }

    public int getVirtualWeekBuyNum() {
        return virtualWeekBuyNum;
    }

    public void setVirtualWeekBuyNum(int virtualWeekBuyNum) {
        this.virtualWeekBuyNum = virtualWeekBuyNum;
    }

    public String getYongJin() {
        return yongJin;
    }

    public void setYongJin(String yongJin) {
        this.yongJin = yongJin;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public int getIsUpLevel() {
        return isUpLevel;
    }

    public void setIsUpLevel(int isUpLevel) {
        this.isUpLevel = isUpLevel;
    }

    @Override
    public String toString() {
        // Field order differs from the declaration order, and nested maps and lists print through
        // their own toString, so SkuGoodsBean and SpecificationFilterBean entries appear however
        // those classes format themselves.
        return "GoodsInfo{" +
                "activityPrice='" + activityPrice + '\'' +
                ", deliveryType=" + deliveryType +
                ", extend=" + extend +
                ", filterSpec=" + filterSpec +
                ", goodsAttribute=" + goodsAttribute +
                ", goodsContent='" + goodsContent + '\'' +
                ", goodsId=" + goodsId +
                ", goodsName='" + goodsName + '\'' +
                ", goodsRemark='" + goodsRemark + '\'' +
                ", hour=" + hour +
                ", minute=" + minute +
                ", second=" + second +
                ", imgList=" + imgList +
                ", marketPrice='" + marketPrice + '\'' +
                ", nextPrice='" + nextPrice + '\'' +
                ", promType=" + promType +
                ", salesSum=" + salesSum +
                ", sharePrice='" + sharePrice + '\'' +
                ", shopPrice='" + shopPrice + '\'' +
                ", specGoodsPrice=" + specGoodsPrice +
                ", specKey='" + specKey + '\'' +
                ", specKeyName='" + specKeyName + '\'' +
                ", storeCount=" + storeCount +
                ", userId=" + userId +
                ", virtualDayBuyNum=" + virtualDayBuyNum +
                ", virtualWeekBuyNum=" + virtualWeekBuyNum +
                ", yongJin='" + yongJin + '\'' +
                ", listImg='" + listImg + '\'' +
                ", isUpLevel=" + isUpLevel +
                '}';
    }
}
