/*
 * Drives the order confirmation screen. getOrderConfirmInfo loads a preview, either for one
 * product (page type 1, as a group purchase when a group_id extra is present) or for the cart. It
 * then refills the shared cartListBeans list that the adapter shows, and keeps the address id and
 * per-store shipping list from the response. gopay builds a per-store order payload from that
 * state and submits it. A 200 reply opens PayActivity and closes this screen, and a 201 reply asks
 * the view for ID details. updateAddress sends those details and then calls gopay again. subGoods
 * and gopay read the loaded preview, so a preview must have arrived first.
 */
package com.quarerio.www.ui.ui.order.order_confirm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.bean.BuildOrderBean;
import com.quarerio.www.bean.SetCartBean;
import com.quarerio.www.beanII.BaseBean;
import com.quarerio.www.beanII.BuyNowOrderCOnfirmBean;
import com.quarerio.www.beanII.ShippingBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.constants.ApiServiceII;
import com.quarerio.www.ui.activity.BaseActivity;
import com.quarerio.www.ui.activity.adapter.ShoppingCartAfterAdapter;
import com.quarerio.www.ui.ui.pay.PayActivity;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PresenterOrderConfirmImpl implements PresenterOrderConfirm {
    /**
     * Must be an OrderConfirmActivity: the constructor and callbacks cast it to Context,
     * BaseActivity and OrderConfirmActivity, so any other implementation throws
     * ClassCastException.
     */
    private final ViewOrderConfirm mView;
    private final Context mContext;
    /**
     * Same list instance the adapter renders; the presenter clears and refills it in place, then
     * calls notifyDataSetChanged.
     */
    List<SetCartBean.DataBean.CartListBean> cartListBeans;
    private final ShoppingCartAfterAdapter adapter;
    /**
     * 1 selects the buy-now flow; any other value, including the default 0 when the extra is
     * missing, selects the cart flow.
     */
    private final int mPageType;
    private SetCartBean.DataBean mOrderInfo;
    /**
     * Buy-now quantity, seeded from the "goods_amount" extra and changed by subGoods; it is sent
     * both when building the order and in the total gopay computes.
     */
    private int mGoodsAmount;
    private BuyNowOrderCOnfirmBean.DataBean mBuyNowOrderInfo;
    /**
     * Stays -1 until a preview response carries an address; afterwards it is sent with every
     * reload, ID update and order submission.
     */
    public int addressId = -1;
    /**
     * Replaced on every successful preview; each entry stands for one store and yields one element
     * in each array the order builders send.
     */
    List<ShippingBean> shippingListBeans = new ArrayList<>();

    public PresenterOrderConfirmImpl(ViewOrderConfirm view, ShoppingCartAfterAdapter adapter,List<SetCartBean.DataBean.CartListBean> cartListBeans) {
        mView = view;
        mContext = (Context) view;
        this.cartListBeans = cartListBeans;
        this.adapter = adapter;
        // Read once here, so the flow cannot change for the life of this presenter.
        mPageType = ((OrderConfirmActivity) view).getIntent().getIntExtra("page_type", 0);
    }

    /**
     * Requests a fresh preview; calling it again after addressId changes reloads prices and
     * shipping for that address.
     */
    @Override
    public void getOrderConfirmInfo() {
        if (mPageType == 1) {
            //购买
            int goodsId = ((OrderConfirmActivity) mView).getIntent().getIntExtra("goods_id", 0);
            mGoodsAmount = ((OrderConfirmActivity) mView).getIntent().getIntExtra("goods_amount", 0);
            int item_id = ((OrderConfirmActivity) mView).getIntent().getIntExtra("item_id", 0);
            String group_id = ((OrderConfirmActivity) mView).getIntent().getStringExtra("group_id");
            // Without a group_id extra this is a plain buy-now; otherwise the overload below adds
            // the group id and a fixed 1.
            if (group_id == null) {
                RxHttpUtils.createApi(ApiServiceII.class)
                        .immediatelyBuyOrder(goodsId, mGoodsAmount, item_id, addressId)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new CommonObserver<BuyNowOrderCOnfirmBean>() {
                            @Override
                            protected void onError(String errorMsg) {
                                ILog.e(errorMsg);
                                ((BaseActivity) mView).hideLoadingDialog();
                            }

                            @Override
                            protected void onSuccess(BuyNowOrderCOnfirmBean orderInfoBean) {
                                ((BaseActivity) mView).hideLoadingDialog();
                                // Any code other than 200 returns without touching the view, so
                                // the screen keeps whatever data it showed before.
                                if (orderInfoBean.getCode() != 200) {
                                    return;
                                }
                                mBuyNowOrderInfo = orderInfoBean.getData();
                                mView.initData(mBuyNowOrderInfo);

                                if (orderInfoBean.getData().getAddress() != null) {
                                    // The server sends the id as a string; a non-numeric value
                                    // makes parseInt throw NumberFormatException inside this
                                    // callback.
                                    addressId = Integer.parseInt(orderInfoBean.getData().getAddress().getAddress_id());
                                }

                                // The buy-now reply describes a single product, so it is repacked
                                // as one cart row to reuse the cart adapter; for example goods_num
                                // 2 becomes the string "2".
                                cartListBeans.clear();

                                BuyNowOrderCOnfirmBean.DataBean data = orderInfoBean.getData();
                                SetCartBean.DataBean.CartListBean cartListBean = new SetCartBean.DataBean.CartListBean();
                                cartListBean.setMember_goods_price(data.getMember_goods_price());
                                cartListBean.setGoods_num(data.getGoods_num()+"");
                                cartListBean.setSpec_key_name(data.getSpec_key_name());
                                cartListBean.setGoods_name(data.getGoods_name());
                                cartListBean.setOriginal_img(data.getOriginal_img());

                                cartListBeans.add(cartListBean);

                                shippingListBeans = data.getShippingList();

                                adapter.notifyDataSetChanged();
                            }
                        });
            }else {
                // Group purchase: same request plus group_id and 1, with success handling
                // identical to the branch above.
                RxHttpUtils.createApi(ApiServiceII.class)
                        .immediatelyBuyOrder(goodsId, mGoodsAmount, item_id, addressId,group_id,1)
                        .compose(Transformer.switchSchedulers())
                        .subscribe(new CommonObserver<BuyNowOrderCOnfirmBean>() {
                            @Override
                            protected void onError(String errorMsg) {
                                ILog.e(errorMsg);
                                ((BaseActivity) mView).hideLoadingDialog();
                            }

                            @Override
                            protected void onSuccess(BuyNowOrderCOnfirmBean orderInfoBean) {
                                ((BaseActivity) mView).hideLoadingDialog();
                                if (orderInfoBean.getCode() != 200) {
                                    return;
                                }
                                mBuyNowOrderInfo = orderInfoBean.getData();
                                mView.initData(mBuyNowOrderInfo);

                                if (orderInfoBean.getData().getAddress() != null) {
                                    addressId = Integer.parseInt(orderInfoBean.getData().getAddress().getAddress_id());
                                }

                                cartListBeans.clear();

                                BuyNowOrderCOnfirmBean.DataBean data = orderInfoBean.getData();
                                SetCartBean.DataBean.CartListBean cartListBean = new SetCartBean.DataBean.CartListBean();
                                cartListBean.setMember_goods_price(data.getMember_goods_price());
                                cartListBean.setGoods_num(data.getGoods_num()+"");
                                cartListBean.setSpec_key_name(data.getSpec_key_name());
                                cartListBean.setGoods_name(data.getGoods_name());
                                cartListBean.setOriginal_img(data.getOriginal_img());

                                cartListBeans.add(cartListBean);

                                shippingListBeans = data.getShippingList();

                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        } else {
            //购物车进入
            ((BaseActivity) mView).showLoadingDialog();
            // address_id is only sent once known, so the first load leaves the address choice to
            // the server reply.
            Map<String, Object> map = new HashMap<>();
            if (addressId != -1) {
                map.put("address_id", addressId);
            }
            RxHttpUtils.createApi(ApiService.class)
                    .setCart(Util.assemblyPost(map))
                    .compose(Transformer.switchSchedulers())
                    .subscribe(new CommonObserver<SetCartBean>() {
                        @Override
                        protected void onError(String errorMsg) {
                            ILog.e(errorMsg);
                            ((BaseActivity) mView).hideLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(SetCartBean orderInfoBean) {
                            ((BaseActivity) mView).hideLoadingDialog();
                            if (orderInfoBean.getCode() != 200) {
                                return;
                            }
                            mOrderInfo = orderInfoBean.getData();
                            mView.initData(mOrderInfo);

                            if (orderInfoBean.getData().getAddress() != null) {
                                addressId = Integer.parseInt(orderInfoBean.getData().getAddress().getAddress_id());
                            }

                            SetCartBean.DataBean data = orderInfoBean.getData();
                            cartListBeans.clear();

                            for (int i = 0; i < data.getCartList().size(); i++) {
                                // Keeps only rows whose selected flag is "1"; for rows flagged
                                // "1", "0", "1" two rows remain. A null flag would throw here.
                                if (data.getCartList().get(i).getSelected().equals("1")) {
                                    cartListBeans.add(data.getCartList().get(i));
                                }
                            }

                            shippingListBeans = data.getShippingList();
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * Increment has no upper bound.
     */
    @Override
    public void subGoods(boolean add) {
        if (add) {
            mGoodsAmount++;
        } else {
            // Decrement floors at 1: 3 becomes 2, and 1 stays 1.
            mGoodsAmount = (mGoodsAmount - 1 >= 1) ? (mGoodsAmount - 1) : 1;
        }
        // Only the buy-now flow shows the count row. Needs its data to have loaded; until then
        // mBuyNowOrderInfo is null and this throws.
        mView.updatePrice(mGoodsAmount, Double.parseDouble(mBuyNowOrderInfo.getMember_goods_price()));
    }

    /**
     * The two flows take their totals from different places: buy-now multiplies the member price
     * by the current mGoodsAmount, so quantity changes count, while the cart flow uses total_fee
     * from the last setCart reply.
     */
    @Override
    public void gopay(String note, String moneySub) {
        // For example, "12.5" times 3 gives "37.50": the product is rounded to two decimals, so no
        // floating-point noise such as "0.30000000000000004" reaches the pay screen.
        if (mPageType == 1) {
            //立即购买
            buildOrderBuyNow( note, Util.formatStrTwoComma((Double.parseDouble(mBuyNowOrderInfo.getMember_goods_price()) * mGoodsAmount) + ""));
        } else {
            //购物车
            buildOrder(note, String.valueOf(mOrderInfo.getTotal_price().getTotal_fee()));
        }
    }

    /**
     * Second step after a 201 from an order build: attaches the real name and ID number to the
     * current addressId, then resubmits through gopay with the same note. Errors are only logged,
     * and a non-200 shows the server message.
     */
    @Override
    public void updateAddress(String addRealName, String addIdCard, String note, String moneySub) {
        RxHttpUtils.createApi(ApiServiceII.class)
                .addressAddIdCard(addressId, addRealName, addIdCard)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BaseBean>() {
                    @Override
                    protected void onError(String msg) {
                        ILog.e(msg);
                    }

                    @Override
                    protected void onSuccess(BaseBean baseBean) {
                        if (baseBean.getCode() != 200) {
                            UIHelper.ToastMessage(mContext, baseBean.getMessage());
                            return;
                        }

                        gopay(note, moneySub);
                    }
                });
    }

    /**
     * Submits the cart order; the response handling mirrors buildOrderBuyNow.
     */
    private void buildOrder(String note, String allmoney) {
        ((BaseActivity) mView).showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        // The put further down with the same key replaces this Integer, so the String form is what
        // gets sent.
        map.put("address_id", addressId);

        JSONArray shippingArr = new JSONArray();
        JSONArray user_noteArr = new JSONArray();
        JSONArray coupon_idArr = new JSONArray();
        JSONArray couponCodeArr = new JSONArray();

//拼装数据
        for (int i = 0; i < shippingListBeans.size(); i++) {
            JSONObject shippingObj = new JSONObject();
            JSONObject user_noteObj = new JSONObject();
            JSONObject coupon_idObj = new JSONObject();
            JSONObject couponCodeObj = new JSONObject();
            try {
                shippingObj.put("shipping_code", shippingListBeans.get(i).getShipping_code());
                shippingObj.put("store_id", shippingListBeans.get(i).getStore_id());

                user_noteObj.put("note", note);
                user_noteObj.put("store_id", shippingListBeans.get(i).getStore_id());

                // Coupon entries carry an empty value next to each store id.
                coupon_idObj.put("coupon_id", "");
                coupon_idObj.put("store_id", shippingListBeans.get(i).getStore_id());

                couponCodeObj.put("coupon_code", "");
                couponCodeObj.put("store_id", shippingListBeans.get(i).getStore_id());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            shippingArr.put(shippingObj);
            user_noteArr.put(user_noteObj);
            coupon_idArr.put(coupon_idObj);
            couponCodeArr.put(couponCodeObj);
        }

        map.put("shipping", shippingArr);
        map.put("user_note", user_noteArr);
        map.put("coupon_id", coupon_idArr);
        map.put("couponCode", couponCodeArr);

        map.put("act", "submit_order");
        map.put("address_id", String.valueOf(addressId));

        RxHttpUtils.createApi(ApiService.class)
                .buildOrder(Util.assemblyPost(map))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BuildOrderBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                        ((BaseActivity) mView).hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(BuildOrderBean buildOrderBean) {
                        ((BaseActivity) mView).hideLoadingDialog();

                        // Code 201 opens the ID dialog with the values needed to retry through
                        // updateAddress; any other non-200 code ends with no message shown.
                        if (buildOrderBean.getCode() != 200) {
                            if (buildOrderBean.getCode() == 201) {
                                mView.showIdCardDialog(addressId, note, allmoney);
                            }
                            return;
                        }
                        // The order reply and the displayed total travel to PayActivity under
                        // these keys; finishing afterwards removes the confirm screen from the
                        // back stack.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BuildOrderBean", buildOrderBean);
                        bundle.putString("allMoney", allmoney);
                        Util.startActivity(mContext, PayActivity.class, bundle);
                        ((OrderConfirmActivity) mView).finish();
                    }
                });
    }

    /**
     * 立即购买
     *
     * @param note
     * @param allmoney
     */
    private void buildOrderBuyNow(String note, String allmoney) {
        ((BaseActivity) mView).showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("address_id", addressId);

        JSONArray shippingArr = new JSONArray();
        JSONArray user_noteArr = new JSONArray();
        JSONArray coupon_idArr = new JSONArray();
        JSONArray couponCodeArr = new JSONArray();

//拼装数据
        for (int i = 0; i < shippingListBeans.size(); i++) {
            JSONObject shippingObj = new JSONObject();
            JSONObject user_noteObj = new JSONObject();
            JSONObject coupon_idObj = new JSONObject();
            JSONObject couponCodeObj = new JSONObject();
            try {
                shippingObj.put("shipping_code", shippingListBeans.get(i).getShipping_code());
                shippingObj.put("store_id", shippingListBeans.get(i).getStore_id());

                user_noteObj.put("note", note);

                user_noteObj.put("store_id", shippingListBeans.get(i).getStore_id());

                coupon_idObj.put("coupon_id", "");
                coupon_idObj.put("store_id", shippingListBeans.get(i).getStore_id());

                couponCodeObj.put("coupon_code", "");
                couponCodeObj.put("store_id", shippingListBeans.get(i).getStore_id());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            shippingArr.put(shippingObj);
            user_noteArr.put(user_noteObj);
            coupon_idArr.put(coupon_idObj);
            couponCodeArr.put(couponCodeObj);
        }
        // Re-read from the same extras the preview used, so the order matches what was previewed;
        // goods_num uses the quantity as changed by subGoods.
        int goods_id = ((BaseActivity) mView).getIntent().getIntExtra("goods_id", 0);
        int item_id = ((BaseActivity) mView).getIntent().getIntExtra("item_id", 0);

        map.put("shipping", shippingArr);
        map.put("user_note", user_noteArr);
        map.put("coupon_id", coupon_idArr);
        map.put("couponCode", couponCodeArr);

        map.put("act", "submit_order");
        map.put("address_id", String.valueOf(addressId));
        map.put("goods_id", goods_id);
        map.put("goods_num", mGoodsAmount);
        map.put("item_id", item_id);

        // Mirrors the preview choice: a group_id extra adds group_uuid and buy_type 1 to the
        // order.
        String group_id = ((OrderConfirmActivity) mView).getIntent().getStringExtra("group_id");
        if(group_id!=null){
            map.put("group_uuid", group_id);
            map.put("buy_type", 1);
        }

        Log.w("aaa","传参："+ Util.assemblyPost(map));

        RxHttpUtils.createApi(ApiService.class)
                .buildOrderByNow(Util.assemblyPost(map))
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<BuildOrderBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                        ((BaseActivity) mView).hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(BuildOrderBean buildOrderBean) {
                        ((BaseActivity) mView).hideLoadingDialog();

                        if (buildOrderBean.getCode() != 200) {
                            if (buildOrderBean.getCode() == 201) {
                                mView.showIdCardDialog(addressId, note, allmoney);
                            }
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("BuildOrderBean", buildOrderBean);
                        bundle.putString("allMoney", allmoney);
                        Util.startActivity(mContext, PayActivity.class, bundle);
                        ((OrderConfirmActivity) mView).finish();
                    }
                });
    }
}
