/*
 * Edits or creates a delivery address, with a four-level region picker that reuses one
 * RecyclerView inside llRegion. Tapping the region text loads provinces from getChildCity.
 * Choosing one fetches the whole region tree, finds that province by name, and then steps through
 * city, district and town by swapping adapters. Each choice stores an id and a name in the fields,
 * and the town choice writes the combined name and hides the panel. save checks the inputs, builds
 * a parameter map and posts either addressSave or addressUpdate depending on whether an
 * AddressBean extra was supplied.
 */
package com.quarerio.www.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.R;
import com.quarerio.www.bean.AddressAllBean;
import com.quarerio.www.bean.AddressListBean;
import com.quarerio.www.bean.BaseBeanNew;
import com.quarerio.www.bean.ChildCityBean;
import com.quarerio.www.constants.ApiService;
import com.quarerio.www.ui.activity.adapter.AddressFourAdapter;
import com.quarerio.www.ui.activity.adapter.AddressOneAdapter;
import com.quarerio.www.ui.activity.adapter.AddressThreeAdapter;
import com.quarerio.www.ui.activity.adapter.AddressTwoAdapter;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 新增/编辑收货地址; 编辑时带 "AddressBean"
 */
public class AddressAddActivity extends BaseActivity {

    private EditText etConsignee;
    private EditText etMobile;
    private EditText etAddress;
    private TextView tvRegion;
    private CheckBox cbDefault;
    private LinearLayout llRegion;
    private TextView tvRegionTitle;
    private RecyclerView rvRegion;

    /**
     * Null in add mode; whether it is null alone decides the title in iniView and the request used
     * in save.
     */
    private AddressListBean.ResultBean addressBean;
    // 省市区镇的id和名称
    private Integer province, city, district, twon;
    /**
     * Names are only displayed, except provinceName, which getCity also uses as the key to find
     * the province in the region tree.
     */
    private String provinceName, cityName, districtName, townName;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_address_add;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void iniView() {
        etConsignee = findViewById(R.id.et_consignee);
        etMobile = findViewById(R.id.et_mobile);
        etAddress = findViewById(R.id.et_address);
        tvRegion = findViewById(R.id.tv_region);
        cbDefault = findViewById(R.id.cb_default);
        llRegion = findViewById(R.id.ll_region);
        tvRegionTitle = findViewById(R.id.tv_region_title);
        rvRegion = findViewById(R.id.rv_region);
        rvRegion.setLayoutManager(new LinearLayoutManager(this));

        // The extra must be a Serializable AddressListBean.ResultBean; any other Serializable type
        // makes this cast throw ClassCastException.
        addressBean = (AddressListBean.ResultBean) getIntent().getSerializableExtra("AddressBean");
        if (addressBean == null) {
            mTitle.setText("新增地址");
        } else {
            mTitle.setText("编辑地址");
            etConsignee.setText(addressBean.getConsignee());
            etMobile.setText(addressBean.getMobile());
            etAddress.setText(addressBean.getAddress());
            // isDefault is 1 for the default address, matching the 1/0 that save sends back.
            cbDefault.setChecked(addressBean.getIsDefault() == 1);
            province = addressBean.getProvince();
            city = addressBean.getCity();
            district = addressBean.getDistrict();
            twon = addressBean.getTwon();
            provinceName = addressBean.getProvinceName();
            cityName = addressBean.getCityName();
            districtName = addressBean.getDistrictName();
            townName = addressBean.getTownName();
            // Names are joined with no separator; for example, P, C, D and T show as PCDT.
            tvRegion.setText(provinceName + cityName + districtName + townName);
        }

        // Every tap restarts the picker at the province level, whatever level was on screen
        // before.
        tvRegion.setOnClickListener(v -> getProvince());
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    /**
     * 省份列表
     */
    private void getProvince() {
        Map<String, String> map = new HashMap<>();
        // parentId 0 requests the top level, meaning provinces.
        map.put("parentId", "0");
        RxHttpUtils.createApi(ApiService.class).getChildCity(map)
                .compose(Transformer.<ChildCityBean>switchSchedulers())
                .subscribe(new CommonObserver<ChildCityBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(ChildCityBean bean) {
                        // On a non-200 code the server message is shown and the picker is not
                        // opened or changed.
                        if (bean.getCode() != 200) {
                            UIHelper.ToastMessage(mContext, bean.getMessage());
                            return;
                        }
                        final List<ChildCityBean.ResultBean> list = bean.getResult();
                        AddressOneAdapter adapter = new AddressOneAdapter(R.layout.item_address_region, list);
                        adapter.setOnItemClickListener((a, v, position) -> {
                            // The province id comes from getId here, while city, district and town
                            // ids come from getValue of the region tree.
                            province = list.get(position).getId();
                            provinceName = list.get(position).getName();
                            // getCity matches on provinceName, so the name must be stored just
                            // above before it is called.
                            getCity();
                        });
                        // The panel is made visible only here and hidden only after a town is
                        // chosen in showTown, so leaving midway keeps it open.
                        llRegion.setVisibility(View.VISIBLE);
                        tvRegionTitle.setText("选择省份");
                        rvRegion.setAdapter(adapter);
                    }
                });
    }

    /**
     * 省市区县数据, 取所选省份下的市、区、镇
     */
    private void getCity() {
        // An empty parameter map goes through Util.assemblyPost; the response is the full region
        // tree, and the chosen province is picked out on the client.
        RxHttpUtils.createApi(ApiService.class).editAddress(Util.assemblyPost(new HashMap<String, Object>()))
                .compose(Transformer.<AddressAllBean>switchSchedulers())
                .subscribe(new CommonObserver<AddressAllBean>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(AddressAllBean bean) {
                        if (bean.getCode() != 200) {
                            UIHelper.ToastMessage(mContext, bean.getMessage());
                            return;
                        }
                        for (AddressAllBean.ResultBean.CityListBean item : bean.getResult().getCityList()) {
                            // Matching is by label text, not id, so the province name from
                            // getChildCity must equal the tree label exactly; with no match
                            // nothing happens and the province list stays up.
                            if (item.getLabel().equals(provinceName)) {
                                showCity(item.getChildren());
                                return;
                            }
                        }
                    }
                });
    }

    /**
     * City level: each pick stores the city id and name and then hands that city's children to
     * showDistrict, replacing the adapter in the same RecyclerView.
     */
    private void showCity(final List<AddressAllBean.ResultBean.CityListBean.ChildrenBeanXX> list) {
        AddressTwoAdapter adapter = new AddressTwoAdapter(R.layout.item_address_region, list);
        adapter.setOnItemClickListener((a, v, position) -> {
            city = list.get(position).getValue();
            cityName = list.get(position).getLabel();
            showDistrict(list.get(position).getChildren());
        });
        tvRegionTitle.setText("选择城市");
        rvRegion.setAdapter(adapter);
    }

    /**
     * District level, built the same way as showCity; it passes the chosen district's children to
     * showTown.
     */
    private void showDistrict(final List<AddressAllBean.ResultBean.CityListBean.ChildrenBeanXX.ChildrenBeanX> list) {
        AddressThreeAdapter adapter = new AddressThreeAdapter(R.layout.item_address_region, list);
        adapter.setOnItemClickListener((a, v, position) -> {
            district = list.get(position).getValue();
            districtName = list.get(position).getLabel();
            showTown(list.get(position).getChildren());
        });
        tvRegionTitle.setText("选择区县");
        rvRegion.setAdapter(adapter);
    }

    private void showTown(final List<AddressAllBean.ResultBean.CityListBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean> list) {
        AddressFourAdapter adapter = new AddressFourAdapter(R.layout.item_address_region, list);
        adapter.setOnItemClickListener((a, v, position) -> {
            // A town is the last level, so only this handler updates tvRegion and closes the
            // panel.
            twon = list.get(position).getValue();
            townName = list.get(position).getLabel();
            tvRegion.setText(provinceName + cityName + districtName + townName);
            llRegion.setVisibility(View.GONE);
        });
        tvRegionTitle.setText("选择街道");
        rvRegion.setAdapter(adapter);
    }

    /**
     * 新增走 addressSave, 编辑走 addressUpdate(带 addressId)
     */
    private void save() {
        String consignee = etConsignee.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // twon is the only region field checked. In edit mode it is prefilled, so saving passes
        // without reopening the picker.
        if (TextUtils.isEmpty(consignee) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(address) || twon == null) {
            UIHelper.ToastMessage(this, "请填写完整的收货信息");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("consignee", consignee);
        map.put("mobile", mobile);
        map.put("address", address);
        map.put("province", province);
        map.put("city", city);
        map.put("district", district);
        map.put("twon", twon);
        // Sends 1 for checked and 0 otherwise.
        map.put("isDefault", cbDefault.isChecked() ? 1 : 0);
        Observable<BaseBeanNew> request;
        if (addressBean == null) {
            request = RxHttpUtils.createApi(ApiService.class).addressSave(Util.assemblyPost(map));
        } else {
            // Only updates carry addressId; that field is what ties the request to the existing
            // record.
            map.put("addressId", addressBean.getAddressId());
            request = RxHttpUtils.createApi(ApiService.class).addressUpdate(Util.assemblyPost(map));
        }
        // Both requests share one observer, so success and failure are handled the same way for
        // add and edit.
        request.compose(Transformer.<BaseBeanNew>switchSchedulers())
                .subscribe(new CommonObserver<BaseBeanNew>() {
                    @Override
                    protected void onError(String errorMsg) {
                        ILog.e(errorMsg);
                    }

                    @Override
                    protected void onSuccess(BaseBeanNew bbn) {
                        if (bbn.getCode() != 200) {
                            UIHelper.ToastMessage(mContext, bbn.getMessage());
                            return;
                        }
                        UIHelper.ToastMessage(mContext, "保存成功");
                        // 返回列表, 列表在 onResume 里刷新
                        finish();
                    }
                });
    }
}
