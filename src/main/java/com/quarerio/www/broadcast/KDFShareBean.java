/*
 * Plain data holder for the parameters of a share request, filled by Gson from the "param" JSON
 * string in KDFShareReceiver. Gson matches JSON keys to these field names, so renaming a field
 * such as click_url changes the key it reads. Every value stays a raw string except isSharePic,
 * and nothing here parses or checks them. The receiver reads only kdfHomeUrl, title, info and
 * pic_url.
 */
package com.quarerio.www.broadcast;

public class KDFShareBean {

    /**
     * Prices arrive and stay as text, so callers must parse them if they need numbers.
     */
    private String share_money;//商品总价格（原价）
    private String earn_money;//赚取的金钱（优惠价）
    private String click_url;//点击跳转的地址
    private String title;//分享的标题
    private String info;//分享的副标题
    private String pic_url;//分享的图片
    private String openUserID;
    /**
     * Left false when the JSON has no isSharePic key, since Gson sets only the keys it finds.
     */
    private boolean isSharePic;//是否使用大图分享
    private String qrPic;//大图的背景图
    /**
     * Must be non-null for a share action, because the receiver calls getBytes() on it straight
     * away.
     */
    private String kdfHomeUrl;
    private String remark;

    public String getShare_money() {
        return share_money;
    }

    public void setShare_money(String share_money) {
        this.share_money = share_money;
    }

    public String getEarn_money() {
        return earn_money;
    }

    public void setEarn_money(String earn_money) {
        this.earn_money = earn_money;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getOpenUserID() {
        return openUserID;
    }

    public void setOpenUserID(String openUserID) {
        this.openUserID = openUserID;
    }

    public boolean isIsSharePic() {
        return isSharePic;
    }

    public void setIsSharePic(boolean isSharePic) {
        this.isSharePic = isSharePic;
    }

    public String getQrPic() {
        return qrPic;
    }

    public void setQrPic(String qrPic) {
        this.qrPic = qrPic;
    }

    public String getKdfHomeUrl() {
        return kdfHomeUrl;
    }

    public void setKdfHomeUrl(String kdfHomeUrl) {
        this.kdfHomeUrl = kdfHomeUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
