package com.quarerio.www.ui.ui.product_details;

import com.quarerio.www.beanII.GoodsInfo;
import com.quarerio.www.ui.base.view.BaseView;

import java.util.List;
import java.util.Map;

/**
 * Screen side of the goods details page. The int type arguments are page modes, and their values
 * come from the callers.
 */
public interface GoodsDetailsView extends BaseView {

    /**
     * 点击购买立即购买
     */
    void clickBuy();
    /**
     * 立即去升级
     */
    void clickUpgrade();
    /**
     * 分享购买
     */
    void clickShareBuy();
    /**
     * 加入购物车
     */
    void clickAddGoodsToCart();
    /**
     * The cart icon is switched according to isHaveNum.
     */
    void selectShoppingIcon(boolean isHaveNum);
    /**
     * 展示加入购物车界面
     */
    void showAddGoodsPopupWindow(int type);
    /**
     * 点击带出规格选择界面
     */
    void clickShowSkuSelector();
    /**
     * 结束整个界面
     */
    void finishWindow();
    /**
     * 设置顶部价格和销量
     */
    void setPriceAndSalesSum(String shopPrice, String marketPrice, int salesSum);
    /**
     * 设置商品最初始信息
     */
    void initInfo(GoodsInfo info);
    /**
     * 设置banner集合
     * @param list  图片集合
     */
    void setImgList(List<String> list);
    /**
     * 设置VIP用户购买价格和普通用户差价
     * @param priceStr    VIP用户购买价格
     * @param discountStr 普通用户差价
     */
    void setMemberMoney(String priceStr, String discountStr);
    /**
     * 按状态布局
     */
    void refreshUiByPageType(int actionType, Boolean isRemindClick);
    /**
     * 设置已选规格
     */
    void setSpecGoodsInfo(String keyName);
    /**
     * 获得商品的 name 和 messsge
     * @param name　　　　商品名称
     * @param message　　　商品文案
     */
    void setGoodsContent(String name, String message);
    /**
     * 设置图文详情
     * @param richTextUrl 图文详情地址
     */
    void setRichText(String richTextUrl);
    void setExtendAction(Map<String,Object> map, GoodsInfo info);
    void showErrorLayout(int type);
    /**
     * Prices arrive as ready-made display strings; storeCount selects which bottom button layout
     * applies.
     */
    void setBottomButton(int storeCount, String sharePrice, String yongJin);
}
