/*
 * Shows the order confirmation screen with the goods list, the delivery address, the total and a
 * buyer note. iniView builds the list adapter first, then builds the presenter with that adapter
 * and the shared cart list, and asks it for the order data. The presenter calls back through the
 * ViewOrderConfirm methods: initData for a cart order or a buy-now order, updatePrice when the
 * count changes, and showIdCardDialog when identity details are needed. Taps on the address, pay,
 * plus and minus views go to the presenter, and the address picker's result updates both the
 * screen and the presenter's address id.
 */
package com.quarerio.www.ui.ui.order.order_confirm;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarerio.www.R;
import com.quarerio.www.bean.SetCartBean;
import com.quarerio.www.beanII.BuyNowOrderCOnfirmBean;
import com.quarerio.www.mInterface.OnIdcardEditFinishListener;
import com.quarerio.www.ui.activity.AddressListActivity;
import com.quarerio.www.ui.activity.BaseActivity;
import com.quarerio.www.ui.activity.adapter.ShoppingCartAfterAdapter;
import com.quarerio.www.utils.Util;
import com.quarerio.www.widget.IdCardDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends BaseActivity implements ViewOrderConfirm {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_gopay)
    TextView tvGopay;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_select_address)
    TextView tv_select_address;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_addgoods_money)
    TextView tv_addgoods_money;
    @BindView(R.id.et_user_note)
    EditText et_user_note;
    @BindView(R.id.ll_num)
    LinearLayout ll_num;
    @BindView(R.id.tv_cut)
    TextView tv_cut;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_group_remind)
    TextView tvGroupRemind;

    ShoppingCartAfterAdapter shoppingCartAdapter;

    private PresenterOrderConfirmImpl presenter;

    /**
     * The same list instance is given to the adapter and to the presenter, so both work on one set
     * of cart rows.
     */
    private List<SetCartBean.DataBean.CartListBean> cartListBeans = new ArrayList<>();
    /**
     * Stays -1 until an address id comes from initData or from the address picker.
     */
    private int addressId = -1;

    private IdCardDialog dialog;

    @Override
    protected void iniView() {

        mTitle.setText("确认订单");

        initRecyclerView();
        // initRecyclerView must run before this line, or the presenter would be built with a null
        // adapter.
        presenter = new PresenterOrderConfirmImpl(this, shoppingCartAdapter, cartListBeans);
        presenter.getOrderConfirmInfo();
        // 购物车进入时数量来自购物车，不提供数量加减
        if (getIntent().getIntExtra("page_type", 0) != 1) {
            // A missing page_type reads as 0, so the counter is hidden unless the extra is exactly
            // 1.
            ll_num.setVisibility(View.GONE);
        }
        // With no group_id the group notice is hidden. "0" means the user is opening a new group,
        // and any other value means joining an existing one.
        String group_id = getIntent().getStringExtra("group_id");
        if (group_id == null) {
            tvGroupRemind.setVisibility(View.GONE);
        } else {
            tvGroupRemind.setVisibility(View.VISIBLE);
            if ("0".equals(group_id)) {
                tvGroupRemind.setText("你正在开团，支付完成即可成功开团");
            } else {
                tvGroupRemind.setText("你正在参团，支付完成即可成功参团");
            }
        }
    }

    private void initRecyclerView() {
        shoppingCartAdapter = new ShoppingCartAfterAdapter(R.layout.item_shopping_cartafter, cartListBeans);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(shoppingCartAdapter);

        // Turns off nested scrolling, so the list passes no nested scroll events to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shopping_cartafter;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initData(SetCartBean.DataBean data) {
        tv_addgoods_money.setText("￥" + Util.formatStrTwoComma(data.getTotal_price().getTotal_fee() + ""));
        tvAllMoney.setText(Util.formatStrTwoComma(data.getTotal_price().getTotal_fee() + ""));
        if (data.getAddress() == null) {
            tv_select_address.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.GONE);
        } else {
            addressId = Integer.parseInt(data.getAddress().getAddress_id());
            tv_select_address.setVisibility(View.GONE);
            ll_address.setVisibility(View.VISIBLE);

            String content = data.getAddress().getProvince_name() + data.getAddress().getCity_name() + data.getAddress().getDistrict_name() + data.getAddress().getTwon_name() + data.getAddress().getAddress();
            tv_name.setText(data.getAddress().getConsignee() + "     " + data.getAddress().getMobile());
            tv_address.setText(content);
        }
    }

    @Override
    public void initData(BuyNowOrderCOnfirmBean.DataBean data) {
        tv_addgoods_money.setText("￥" + Util.formatStrTwoComma(data.getMember_goods_price() + ""));
        tvAllMoney.setText(Util.formatStrTwoComma(data.getGoods_fee() + ""));
        if (data.getAddress() == null) {
            tv_select_address.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.GONE);
        } else {
            addressId = Integer.parseInt(data.getAddress().getAddress_id());
            tv_select_address.setVisibility(View.GONE);
            ll_address.setVisibility(View.VISIBLE);

            String content = data.getAddress().getProvince_name() + data.getAddress().getCity_name() + data.getAddress().getDistrict_name() + data.getAddress().getTwon_name() + data.getAddress().getAddress();
            tv_name.setText(data.getAddress().getConsignee() + "     " + data.getAddress().getMobile());
            tv_address.setText(content);
        }
    }

    @Override
    public void updatePrice(int num, double price) {
        tv_num.setText(num + "");
        tvAllMoney.setText(Util.formatStrTwoComma(price * num + ""));
        tv_addgoods_money.setText("￥" + Util.formatStrTwoComma(price * num + ""));
    }

    @Override
    public void showIdCardDialog(final int addressId, String note, final String moneySub) {
        // The dialog is built only on the first call. Its listener is set on every call, so it
        // sends the note and amount of the latest one.
        if (dialog == null) {
            dialog = new IdCardDialog(this);
        }
        dialog.setOnIdcardFinishListener(new OnIdcardEditFinishListener() {
            @Override
            public void onFinish(String name, String IDNum) {
                presenter.updateAddress(name, IDNum, note, moneySub);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {

    }

    @OnClick({R.id.tv_select_address, R.id.ll_address, R.id.tv_gopay, R.id.tv_add, R.id.tv_cut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_address:
            case R.id.ll_address:
                // The prompt and the filled address card both open the address list, whose result
                // comes back through onActivityResult under request code 1001.
                Intent intent = new Intent(this, AddressListActivity.class);
                intent.putExtra("from", "选择地址");
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_gopay:
                // The amount sent is the payable total as it is currently displayed, so it
                // reflects the latest updatePrice.
                presenter.gopay(et_user_note.getText().toString(), tvAllMoney.getText().toString());

                break;
            case R.id.tv_add:
                // Plus and minus only notify the presenter; in this class the shown count is set
                // only by updatePrice.
                presenter.subGoods(true);
                break;
            case R.id.tv_cut:
                presenter.subGoods(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            // On RESULT_OK the picker's extras give the address text and its id,
            // and the id is also copied to the presenter. Any other result shows the select prompt
            // again.
            if (resultCode == RESULT_OK) {
                tv_name.setText(data.getStringExtra("title"));
                tv_address.setText(data.getStringExtra("content"));
                // A missing id extra falls back to -1, the same value as no address.
                addressId = data.getIntExtra("addressId", -1);
                presenter.addressId = addressId;
                tv_select_address.setVisibility(View.GONE);
                ll_address.setVisibility(View.VISIBLE);
            } else {
                tv_select_address.setVisibility(View.VISIBLE);
                ll_address.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it was ever built, so its window does not outlive the activity.
        if(dialog != null){
            dialog.dismiss();
        }
    }
}
