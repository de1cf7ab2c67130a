package com.quarerio.www.ui.ui.product_details;

/**
 * Actions of the goods details page: goodsNum is the quantity and itemId the spec id.
 */
public interface PresenterGoodsDetails  {

    /**
     * 加入购物车
     * @param goodsId 商品id
     * @param goodsNum 商品数量
     * @param itemId 规格id
     */
    void addGoodsToCart(int goodsId, int goodsNum, int itemId);

    /**
     * 立即购买
     */
    void buyNow(int goodsId, int goodsNum, int itemId);

    void getGoodsInfo();

    void refreshUiByTypeInIntent();

    void remindUser();

    void buyNowWithGroup(int goodsNum, int itemId);
}
