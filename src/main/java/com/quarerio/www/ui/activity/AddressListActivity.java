/*
 * Shows the user's saved addresses, reloading them from the server each time the screen resumes
 * and swapping between the list and an empty view. Adapter callbacks for delete, set-default and
 * item taps come back here by position and turn into network calls against the matching entry in
 * resultBeans. Delete removes the row locally on success, while set-default reloads the whole
 * list. When the launching intent carries a "from" extra, the screen becomes a picker: tapping a
 * row returns that address to the caller and closes.
 */
package com.quarerio.www.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.R;
import com.quarerio.www.bean.AddressListBean;
import com.quarerio.www.bean.BaseBeanNew;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.ui.activity.adapter.RecOtherTypeAdapter;
import com.quarerio.www.ui.activity.adapter.slideswaphelper.PlusItemSlideCallback;
import com.quarerio.www.ui.activity.adapter.slideswaphelper.WItemTouchHelperPlus;
import com.quarerio.www.ui.activity.presenter.DemoPresenterImpl;
import com.quarerio.www.ui.activity.view.DemoView;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressListActivity extends BaseActivity implements DemoView, RecOtherTypeAdapter.DeletedItemListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_data)
    RelativeLayout rl_data;
    @BindView(R.id.no_data)
    LinearLayout no_data;
    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.btn_address_add)
    Button btn_address_add;

    /**
     * Created in initPresenter, which the base onCreate calls before iniView.
     */
    DemoPresenterImpl presenter;
    private RecOtherTypeAdapter recAdapter;

    /**
     * Holds the rows shown by the adapter and is replaced on each successful load; deleted and
     * setDefault index into it by adapter position, so it must stay in the same order as the
     * adapter.
     */
    List<AddressListBean.ResultBean> resultBeans = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initPresenter() {
        presenter = new DemoPresenterImpl(this, this);
    }

    /**
     * Set only when the launching intent has a "from" extra; onItem returns a result only while
     * this is true.
     */
    boolean isSelet = false;

    /**
     * Kept across reloads so the next initView can detach the previous helper before attaching a
     * new one.
     */
    private WItemTouchHelperPlus itemTouchHelper;

    @Override
    protected void iniView() {
        mTitle.setText("地址管理");
        // The "from" extra both replaces the default title and switches the screen into picking
        // mode.
        if (getIntent().getStringExtra("from") != null){
            mTitle.setText(getIntent().getStringExtra("from"));
            isSelet = true;
        }

    }

    /**
     * Runs on every successful load, so each refresh builds a new adapter and attaches a new swipe
     * helper to the list in place of the old one.
     */
    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recAdapter = new RecOtherTypeAdapter(this);
        recAdapter.setDeletedItemListener(this);
        recyclerView.setAdapter(recAdapter);

        PlusItemSlideCallback callback = new PlusItemSlideCallback();

        // Detaching the old helper keeps repeated reloads from stacking touch listeners on the
        // same list.
        if (itemTouchHelper != null) {
            recyclerView.removeOnItemTouchListener(itemTouchHelper);
        }
        itemTouchHelper = new WItemTouchHelperPlus(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);

    }

    /**
     * 地址列表
     */
    public void getAddressData() {
        // The request sends an empty parameter map through Util.assemblyPost; the dialog is hidden
        // in both callbacks.
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        RxHttpUtils.createApi(ApiService.class).addressList(Util.assemblyPost(map))
                .compose(Transformer.<AddressListBean>switchSchedulers())
                .subscribe(new CommonObserver<AddressListBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);

                        hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(AddressListBean addressListBean) {
                        hideLoadingDialog();
                        // Only code 200 counts as success; any other code shows the server message
                        // and leaves the current list and views as they were.
                        if (addressListBean.getCode() == 200){

                            // Must run before setList, because it creates the recAdapter that
                            // setList is then called on.
                            initView();
                            resultBeans = addressListBean.getResult();
                            recAdapter.setList(resultBeans, true);

                            // An empty result hides the list and the add button and shows the
                            // no-address image, whose click also opens the add screen through
                            // onViewClicked.
                            if(resultBeans.size()==0){

                                rl_data.setVisibility(View.GONE);
                                btn_address_add.setVisibility(View.GONE);
                                no_data.setVisibility(View.VISIBLE);
                                iv_img.setImageDrawable(getResources().getDrawable(R.mipmap.no_address));
                            }else{

                                rl_data.setVisibility(View.VISIBLE);
                                no_data.setVisibility(View.GONE);
                                btn_address_add.setVisibility(View.VISIBLE);

                            }
                        }else{
                            UIHelper.ToastMessage(mContext,addressListBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 地址删除
     */
    public void addressDelete(int addressId, final int position) {
        // Only addressId goes to the server; position is captured so the success callback can
        // remove the same row locally without a reload.
        showLoadingDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("addressId", addressId);
        RxHttpUtils.createApi(ApiService.class).addressDelete(Util.assemblyPost(params))
                .compose(Transformer.<BaseBeanNew>switchSchedulers())
                .subscribe(new CommonObserver<BaseBeanNew>() {
                    @Override
                    protected void onError(String errorMsg) {
                        hideLoadingDialog();
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(final BaseBeanNew baseBean) {
                        hideLoadingDialog();
                        if (baseBean.getCode() == 200){
                            // The row is removed from the adapter and from resultBeans at the same
                            // index so later positions stay aligned; for example, deleting
                            // position 1 of three rows moves the old position 2 to 1 in both.
                            recAdapter.removeDataByPosition(position);
                            resultBeans.remove(position);

                            // Deleting the last row switches to the empty view directly instead of
                            // reloading.
                            if(resultBeans.size()==0){

                                rl_data.setVisibility(View.GONE);
                                no_data.setVisibility(View.VISIBLE);
                                iv_img.setImageDrawable(getResources().getDrawable(R.mipmap.no_address));
                            }else{

                               rl_data.setVisibility(View.VISIBLE);
                               no_data.setVisibility(View.GONE);
                            }
                        }else{
                            UIHelper.ToastMessage(mContext,baseBean.getMessage());
                        }
                    }
                });
    }

    /**
     * 编辑地址
     */

    public void addressSave(AddressListBean.ResultBean addressBean) {
        // Sends every field of the given row back with isDefault fixed at 1, so this call marks
        // that address as the default; it is reached from setDefault and shows no dialog of its
        // own.
        Map<String, Object> requestBody = new HashMap<>();
        requestBody.put("consignee", addressBean.getConsignee());
        requestBody.put("mobile", addressBean.getMobile());
        requestBody.put("address", addressBean.getAddress());
        requestBody.put("province", addressBean.getProvince());
        requestBody.put("city", addressBean.getCity());
        requestBody.put("district", addressBean.getDistrict());
        requestBody.put("isDefault", 1);
        requestBody.put("twon", addressBean.getTwon());
        requestBody.put("addressId", addressBean.getAddressId());

        RxHttpUtils.createApi(ApiService.class).addressUpdate(Util.assemblyPost(requestBody))
                .compose(Transformer.<BaseBeanNew>switchSchedulers())
                .subscribe(new CommonObserver<BaseBeanNew>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(final BaseBeanNew bbn) {
                        if (bbn.getCode() == 200) {

                            // Reloads so the list shows the server's updated default flags;
                            // getAddressData brings up the loading dialog itself.
                            getAddressData();

                        } else {
                            UIHelper.ToastMessage(mContext, bbn.getMessage());
                        }
                    }
                });
    }

    @Override
    public void deleted(int position) {
        addressDelete(resultBeans.get(position).getAddressId(),position);
    }

    @Override
    public void setDefault(int position) {
        addressSave(resultBeans.get(position));
    }

    @Override
    public void onItem(int addressId,String title ,String content) {
        // Outside picking mode, item taps do nothing here.
        if (!isSelet)return;
        Intent intent = new Intent();
        intent.putExtra("addressId",addressId);
        intent.putExtra("title",title);
        intent.putExtra("content",content);
        // The caller reads addressId, title and content from this intent in its activity result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Runs after onCreate and again after returning from AddressAddActivity, so newly added
        // addresses appear without any extra call.
        getAddressData();
    }

    @OnClick({R.id.iv_img, R.id.btn_address_add})
    public void onViewClicked(View view) {
        // Both the empty-view image and the add button open the same add-address screen.
        switch (view.getId()) {
            case R.id.iv_img:
            case R.id.btn_address_add:

                Util.startActivity(this, AddressAddActivity.class);
                break;
        }
    }

    /**
     * Loading feedback on this screen goes through the base class dialog, not these DemoView
     * callbacks.
     */
    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }
}
