/*
 * Shows the cart held on the server as a list, with a select-all checkbox, a running total and a
 * checkout button. Each change to the cart (select, deselect, change quantity, delete) is sent to
 * the server through ApiService. On a 200 reply the whole cart is reloaded by initData, which
 * rebuilds itemBeans, selectCartAll, listSelect, the total and the button states; rows are never
 * patched locally. initData also runs on every onResume. isCheckFromUser is lowered around each
 * programmatic setChecked so that the checkbox listener does not send a selection request back to
 * the server.
 */
package com.quarerio.www.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.R;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.bean.CartListBean;
import com.quarerio.www.bean.SelectCartBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.ui.activity.adapter.ShoppingCartAdapter;
import com.quarerio.www.ui.activity.adapter.slideswaphelper.PlusItemSlideCallback;
import com.quarerio.www.ui.activity.adapter.slideswaphelper.WItemTouchHelperPlus;
import com.quarerio.www.ui.activity.presenter.DemoPresenterImpl;
import com.quarerio.www.ui.activity.view.DemoView;
import com.quarerio.www.ui.ui.order.order_confirm.OrderConfirmActivity;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;
import com.quarerio.www.widget.CartNumDialog;
import com.quarerio.www.widget.HintDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 购物车页面
 */

public class ShoppingCartActivity extends BaseActivity implements DemoView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_gopay)
    TextView tvGopay;

    /**
     * Empty-cart layout, made visible when the server returns no result or an empty item list.
     */
    @BindView(R.id.no_data)
    LinearLayout no_data;

    /**
     * Image inside the empty-cart layout; clicking it returns to MainActivity.
     */
    @BindView(R.id.iv_img)
    ImageView iv_img;

    /**
     * Created in initPresenter; no other method in this class uses it.
     */
    DemoPresenterImpl presenter;

    /**
     * 全选框的勾选变化是否来自用户操作
     */
    boolean isCheckFromUser = true;

    /**
     * Built over itemBeans. initData refills that same list in place and then calls
     * notifyDataSetChanged, instead of handing the adapter a new list.
     */
    ShoppingCartAdapter shoppingCartAdapter;

    /**
     * One-element id array for a single-row toggle, rebuilt on every row checkbox tap.
     */
    int[] selectCart;
    /**
     * Ids of every row from the last non-null load, in list order. initData replaces it on each
     * load, so select-all always acts on the rows currently shown.
     */
    int[] selectCartAll;

    //购物车选中的id
    List<Integer> listSelect = new ArrayList<>();

    /**
     * Rows currently shown. Only initData writes to it, and the adapter callbacks read it by
     * position.
     */
    List<CartListBean.ResultBean.ItemBean> itemBeans = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initPresenter() {
        presenter = new DemoPresenterImpl(this, this);
    }

    /**
     * Sets the title, labels the right-hand title text as the delete action, builds the list and
     * hooks up the select-all checkbox. It also resets the app-wide cart badge count to zero.
     */
    @Override
    protected void iniView() {
        mTitle.setText("购物车");
        mTextRight.setText("删除");

        iv_img.setImageDrawable(getResources().getDrawable(R.mipmap.no_shopping_cart));


        initRecyclerView();

        // Sends select-all (1) or deselect-all (0) for every id in selectCartAll, and only when
        // the change came from the user. The reloaded cart then sets the row states and the total.
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isCheckFromUser) {
                    if (isChecked) {
                        //全选
                        selectCart(selectCartAll, 1);
                    } else {
                        //全不选
                        selectCart(selectCartAll, 0);
                    }
                }
                // This sits outside the isCheckFromUser check, so the tracking call runs for
                // programmatic changes as well.
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        //重置购物车角标数量
        MyApplicationLike.shoppingCartSize = 0;
    }


    /**
     * Reloads on every resume, so returning from order confirmation or another screen shows the
     * current server state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Vertical list with a swipe helper attached. The adapter's callbacks route into selectCart,
     * changNum and deleteCart, each of which ends in initData.
     */
    private void initRecyclerView() {
        shoppingCartAdapter = new ShoppingCartAdapter(this, itemBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(shoppingCartAdapter);
        PlusItemSlideCallback callback = new PlusItemSlideCallback();
        WItemTouchHelperPlus mItemTouchHelper = new WItemTouchHelperPlus(callback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        shoppingCartAdapter.setCartInterface(new ShoppingCartAdapter.CartInterface() {
            @Override
            public void cbCheck(int position) {
                // Flips the row's server state. selected 0 sends 1, and any other value sends 0.
                // For example, row id 42 with selected 1 calls selectCart([42], 0).
                selectCart = new int[]{itemBeans.get(position).getId()};
                if (itemBeans.get(position).getSelected() == 0) {
                    //单选
                    selectCart(selectCart, 1);
                } else {
                    selectCart(selectCart, 0);
                }
            }

            @Override
            public void changGoodsNum(int goodsNum, int cartId) {
                changNum(goodsNum, cartId);
            }

            @Override
            public void editGoodsNum(int goodsNum, final int cartId, int maxNum) {

                // The dialog opens with the current quantity and the row's maxNum. The confirmed
                // value goes to changNum with the cartId captured as final.
                CartNumDialog dialog = new CartNumDialog(mContext, goodsNum, maxNum);
                dialog.show();
                dialog.setDialogClickListener(new CartNumDialog.onDialogClickListener() {
                    @Override
                    public void confirm(int goodsNum) {
                        changNum(goodsNum, cartId);
                    }
                });

            }
        });
        shoppingCartAdapter.setOnSlideClickListener(new ShoppingCartAdapter.OnSlideClickListener() {
            @Override
            public void onDeleteClick(int position, int cartId) {
                // The position is ignored; the delete is keyed by cart id alone.
                deleteCart(cartId);
            }
        });
    }


    /**
     * Fetches the cart and recomputes all derived state. Errors are only logged; a non-200 code
     * shows the server message and leaves the screen unchanged.
     */
    private void initData() {
        RxHttpUtils
                .createApi(ApiService.class)
                .cartList()
                .compose(Transformer.<CartListBean>switchSchedulers())
                .subscribe(new CommonObserver<CartListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(CartListBean bean) {
                        if (bean.getCode() == 200) {
                            // A null result is treated as an empty cart. The empty view is shown,
                            // the checkbox is unchecked without sending a request and then
                            // disabled, checkout is greyed and disabled, the list is cleared and
                            // the total is set to 0.
                            if (bean.getResult() == null) {
                                no_data.setVisibility(View.VISIBLE);
                                // Lowered so the setChecked below does not fire a deselect-all
                                // request.
                                isCheckFromUser = false;
                                cbCheck.setChecked(false);
                                isCheckFromUser = true;
                                cbCheck.setEnabled(false);
                                tvGopay.setEnabled(false);
                                tvGopay.setBackgroundColor(getResources().getColor(R.color.text_color_D8D8D8));
                                itemBeans.clear();
                                shoppingCartAdapter.notifyDataSetChanged();
                                tvGopay.setText("去结算");
                                tvAllMoney.setText(Util.formatStrTwoComma("0"));
                            } else {
                                itemBeans.clear();
                                itemBeans.addAll(bean.getResult().getItem());
                                // An empty item list shows the empty view but, unlike a null
                                // result, leaves the checkbox enabled.
                                if (itemBeans.size() == 0)
                                    no_data.setVisibility(View.VISIBLE);
                                else
                                    no_data.setVisibility(View.GONE);
                                shoppingCartAdapter.notifyDataSetChanged();

                                // Summed in BigDecimal so prices are added without floating-point
                                // rounding.
                                BigDecimal bigDecimalTwo = new BigDecimal(0);
                                int GoodsNum = 0;
                                int selectNum = 0;
                                // selectCartAll and listSelect are rebuilt from scratch, so they
                                // always match the rows just loaded.
                                selectCartAll = new int[itemBeans.size()];
                                listSelect.clear();
                                //遍历购物车，获取已选择商品的数量及选择后商品应支付的金额总和
                                for (int i = 0; i < itemBeans.size(); i++) {
                                    selectCartAll[i] = itemBeans.get(i).getId();
                                    // Only rows with selected == 1 count. selectNum counts rows
                                    // and GoodsNum sums their quantities. For example, two
                                    // selected rows with quantities 2 and 3 give selectNum 2 and
                                    // GoodsNum 5.
                                    if (itemBeans.get(i).getSelected() == 1) {
                                        selectNum++;
                                        GoodsNum += itemBeans.get(i).getGoodsNum();
                                        listSelect.add(itemBeans.get(i).getId());
                                        //购物车中商品的价格
                                        BigDecimal bigDecimalOne = new BigDecimal(itemBeans.get(i).getMemberGoodsPrice())//商品单价
                                                .multiply(new BigDecimal(itemBeans.get(i).getGoodsNum()));//商品数量
                                        //计算结算价格的变化
                                        bigDecimalTwo = bigDecimalTwo.add(bigDecimalOne);
                                    }
                                }


                                //设置总金额
                                tvAllMoney.setText(Util.formatStrTwoComma(bigDecimalTwo.toString()));


                                //设置去结算按钮及已选商品数量

                                if (GoodsNum != 0) {
                                    // Checkout is enabled only when at least one unit is selected,
                                    // and the label shows the unit count, e.g. "去结算（5）".
                                    tvGopay.setEnabled(true);
                                    tvGopay.setText("去结算（" + GoodsNum + "）");
                                    tvGopay.setBackgroundColor(getResources().getColor(R.color.base_color));
                                } else {
                                    tvGopay.setEnabled(false);
                                    tvGopay.setText("去结算");
                                    tvGopay.setBackgroundColor(getResources().getColor(R.color.text_color_D8D8D8));
                                }


                                //selectNum==0 && itemBeans.size()==0 时，cb设为未勾选
                                isCheckFromUser = false;
                                // Checked only when every row is selected and there is at least
                                // one row. 3 of 3 gives checked; 2 of 3, or 0 of 0, gives
                                // unchecked.
                                if (selectNum == itemBeans.size() && itemBeans.size() != 0) {
                                    //全选
                                    cbCheck.setChecked(true);
                                } else {
                                    cbCheck.setChecked(false);

                                }
                                isCheckFromUser = true;
                                // Re-enabled here because the null-result path disables it.
                                cbCheck.setEnabled(true);
                            }

                        } else {
                            UIHelper.ToastMessage(mContext, bean.getMessage());
                        }
                    }
                });
    }


    /**
     * DemoView callbacks are left empty; this screen shows progress through showLoadingDialog
     * instead.
     */
    @Override
    public void showLoading(String title) {

    }


    @Override
    public void hideLoading() {

    }


    @Override
    public void showError(String msg) {

    }


    /**
     * 购物车选中
     */
    private void selectCart(int[] id, final int selected) {
        // Sends the ids with the flag (1 select, 0 deselect). Success reloads the cart, so row
        // checkboxes, the total and the select-all state all come from the server. No loading
        // dialog is shown for this request.
        RxHttpUtils
                .createApi(ApiService.class)
                .selectCart(id, selected)
                .compose(Transformer.<SelectCartBean>switchSchedulers())
                .subscribe(new CommonObserver<SelectCartBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(SelectCartBean bean) {
                        if (bean.getCode() == 200) {
                            initData();
                        } else {
                            UIHelper.ToastMessage(mContext, bean.getMessage());
                        }
                    }
                });
    }


    /**
     * 删除购物车
     */
    private void deleteCart(int id) {
        // Wraps a single cart id in a list for the list-based delete.
        List<Integer> integerList = new ArrayList<>();
        integerList.add(id);
        deleteCart(integerList);
    }

    /**
     * 删除购物车
     */
    private void deleteCart(List<Integer> integerList) {
        // The dialog is hidden on both the error and success paths, so it does not stay up after a
        // failed request.
        showLoadingDialog();
        RxHttpUtils
                .createApi(ApiService.class)
                .deleteCart(integerList)
                .compose(Transformer.<SelectCartBean>switchSchedulers())
                .subscribe(new CommonObserver<SelectCartBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                        hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(SelectCartBean bean) {
                        hideLoadingDialog();
                        if (bean.getCode() == 200) {
                            initData();
                        } else {
                            UIHelper.ToastMessage(mContext, bean.getMessage());
                        }
                    }
                });
    }


    /**
     * 修改购物车数量
     */
    private void changNum(int goodsNum, int cartId) {
        // Same pattern as deleteCart: loading dialog, request, then a full reload on code 200.
        showLoadingDialog();
        RxHttpUtils
                .createApi(ApiService.class)
                .changNum(goodsNum, cartId)
                .compose(Transformer.<SelectCartBean>switchSchedulers())
                .subscribe(new CommonObserver<SelectCartBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                        hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(SelectCartBean bean) {
                        hideLoadingDialog();
                        if (bean.getCode() == 200) {
                            initData();
                        } else {
                            UIHelper.ToastMessage(mContext, bean.getMessage());
                        }
                    }
                });
    }


    /**
     * Handles three click targets: the empty-cart image, checkout and the title's right-hand
     * delete text.
     */
    @OnClick({R.id.iv_img, R.id.tv_gopay, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                Intent intent = new Intent(mContext, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity instance and
                // closes the screens above it. The jumpToTab extra "1" is passed for MainActivity
                // to read.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("jumpToTab", "1");
                startActivity(intent);
                break;
            case R.id.tv_gopay:

                // No cart data is passed here; the selection was already sent to the server by
                // selectCart.
                Util.startActivity(ShoppingCartActivity.this, OrderConfirmActivity.class);
                break;
            case R.id.tv_right:
                // Does nothing when the list shows no rows.
                if (recyclerView.getChildCount() == 0) return;
                HintDialog dialog = new HintDialog(mContext, "确认删除该商品吗？");
                dialog.show();
                dialog.setDialogClickListener(new HintDialog.onDialogClickListener() {
                    @Override
                    public void confirm() {
                        // Deletes every id in listSelect, which holds the rows selected at the
                        // last load.
                        deleteCart(listSelect);
                    }
                });
                break;
        }
    }


}
