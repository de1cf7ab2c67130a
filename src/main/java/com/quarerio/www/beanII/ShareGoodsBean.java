/*
 * Read-only share-material entry combining the poster (headPic, nickName), the post (title,
 * describe, images, createdAt) and the linked goods (goodsId, name, image, price, marketPrice,
 * subtitle, salesSum). Prices are strings. shareNum is the only field with a setter, so it is the
 * single value that can change locally after the list is loaded.
 */
package com.quarerio.www.beanII;

import java.util.List;

/**
 * 分享素材列表的一项(mdc/news/shareGoodsList)
 */
public class ShareGoodsBean {

    private int id;
    private int goodsId;
    private String headPic;
    private String nickName;
    /**
     * 秒
     */
    private long createdAt;
    private String title;
    private String describe;
    /**
     * Holds a list of image strings for the post, separate from the goods' own originalImg.
     */
    private List<String> images;
    private String originalImg;
    private String goodsName;
    private String price;
    private String marketPrice;
    private String subtitle;
    private int salesSum;
    private int shareNum;

    public int getId() {
        return id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getNickName() {
        return nickName;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public List<String> getImages() {
        return images;
    }

    public String getOriginalImg() {
        return originalImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getSalesSum() {
        return salesSum;
    }

    public int getShareNum() {
        return shareNum;
    }

    /**
     * The only mutator in this file; it lets a caller update the displayed share count without
     * reloading the entry.
     */
    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }
}
