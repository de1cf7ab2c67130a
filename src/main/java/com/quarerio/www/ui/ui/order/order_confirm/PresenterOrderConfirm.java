package com.quarerio.www.ui.ui.order.order_confirm;

/**
 * Order-confirm actions called by OrderConfirmActivity. moneySub is the text of the screen's total
 * field.
 */
interface PresenterOrderConfirm {
    /**
     * 获取确认订单信息
     */
    void getOrderConfirmInfo();

    /**
     * 订单提交
     *
     * @param remark （备注）
     * @param moneySub (价格)
     */
    void gopay(String remark, String moneySub);

    /**
     * 修改地址 姓名，IDNum
     *
     * @param Name   姓名
     * @param IDNum  身份证
     * @param remark （备注）
     * @param moneySub (价格)
     */
    void updateAddress(String Name, String IDNum, String remark, String moneySub);

    /**
     * 计数器加减
     *
     * @param isAdd (true：加)
     */
    void subGoods(boolean isAdd);
}
