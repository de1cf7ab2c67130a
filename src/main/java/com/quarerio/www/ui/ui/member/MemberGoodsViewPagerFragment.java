/*
 * One page of the member goods pager. It reads the index given to getInstance, adds one to form
 * the goods list id, fetches that list and shows it in a grid. The index travels in the argument
 * bundle under "index", so the page must be created through getInstance. initData runs from
 * onViewCreated and sets the grid adapter only when the response code is 200.
 */
package com.quarerio.www.ui.ui.member;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.BindView;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.R;
import com.quarerio.www.beanII.DataBean;
import com.quarerio.www.beanII.VipGoodsListBean;
import com.quarerio.www.constants.ApiServiceII;
import com.quarerio.www.ui.fragment.BaseFragment;

public class MemberGoodsViewPagerFragment extends BaseFragment {
    @BindView(R.id.gv_goods_member)
    GridView mGv;
    /**
     * Captured before the request so the success callback builds its adapter with this context.
     */
    private Context mContext;
    private MemberGridViewAdapter mAdapter;

    /**
     * Storing the index in the arguments lets the framework recreate the page with it.
     */
    public static MemberGoodsViewPagerFragment getInstance(int pageIndex){
        Bundle b=new Bundle();
        b.putInt("index",pageIndex);
        MemberGoodsViewPagerFragment f=new MemberGoodsViewPagerFragment();
        f.setArguments(b);
        return f;
    }

    @Override
    public View getMyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.member_item_fragment,container,false);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void initView(View view) {

    }

    private void initData(){
        mContext=getContext();
        Bundle b=getArguments();
        // A page index of 1 requests list 2. Without arguments, b is null and getInt throws
        // NullPointerException.
        int id=b.getInt("index")+1;
        RxHttpUtils.createApi(ApiServiceII.class)
                .getVipGoodsList(id)
                .compose(Transformer.switchSchedulers())
                .subscribe(new CommonObserver<DataBean<VipGoodsListBean>>() {
                    @Override
                    protected void onError(String errorMsg) {

                    }

                    @Override
                    protected void onSuccess(DataBean<VipGoodsListBean> vipGoodsListBeanDataBean) {
                        // Any other code leaves the grid without an adapter.
                        if(vipGoodsListBeanDataBean.getCode()==200){
                            mAdapter=new MemberGridViewAdapter(mContext,vipGoodsListBeanDataBean.getData());
                            mGv.setAdapter(mAdapter);
                        }
                    }
                });
    }
}
