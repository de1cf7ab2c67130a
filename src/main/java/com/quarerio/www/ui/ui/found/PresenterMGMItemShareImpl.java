/*
 * Presenter for the goods-share list in the first MGM fragment: it loads goods in pages, opens
 * goods details on a tap, and shares a goods item to WeChat as a mini program. Paging follows the
 * same rule as the course list: page 1 replaces mGoodsInfo, later pages append to it, and mPageNum
 * advances only after a full page. A share tap is checked against mGoodsInfo and handed to the
 * view. shareGoods checks member state, position, goods id and WeChat before sharing, and
 * addShareNum then reports the share and raises the stored count by one. mView has to be an
 * MGMFirstFragment, since it is cast for its context and its refresh layout.
 */
package com.quarerio.www.ui.ui.found;

import android.content.Context;
import android.os.Bundle;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.application.MyApplicationLike;
import com.quarerio.www.beanII.BaseBean;
import com.quarerio.www.beanII.ResultBean;
import com.quarerio.www.beanII.ShareGoodsBean;
import com.quarerio.www.constants.ApiServiceII;
import com.quarerio.www.constants.Const;
import com.quarerio.www.ui.ui.product_details.ActivityGoodsDetails;
import com.quarerio.www.utils.CangShuMemberUtils;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;
import com.quarerio.www.utils.Util;
import com.quarerio.www.wxapi.WXShareUtils;

import java.util.List;

/**
 * 推广赚钱Fragment的presenter 商品分享
 * <p>
 * 首先获取商品分享的数据
 * 分享后增加分享量
 */
public class PresenterMGMItemShareImpl implements PresenterMGMFragment {
    /**
     * Taken from the fragment at construction and used for toasts, the member check and starting
     * activities.
     */
    private final Context mContext;
    // 商品分享列表
    private List<ShareGoodsBean> mGoodsInfo;
    private final MGMFirstItemRecycleViewAdapter mAdapter;
    private MGMFirstItemView mView;
    // 当前页数
    private int mPageNum = 1;

    /**
     * Both listeners are registered here, before mGoodsInfo holds any data.
     */
    public PresenterMGMItemShareImpl(MGMFirstItemView itemView, MGMFirstItemRecycleViewAdapter mAdapter) {
        this.mView = itemView;
        mContext = ((MGMFirstFragment) mView).getContext();
        this.mAdapter = mAdapter;
        init();
    }

    private void init() {
        // 分享事件回调
        mAdapter.setOnItemShareListener(new onShareViewClickListener() {
            @Override
            public void onShareClick(int position, int shareId, int goodsId) {
                // The tap is passed on only when the goods id from the adapter matches the item
                // stored at that position; a mismatch is dropped without a log.
                if (mGoodsInfo.get(position).getGoodsId() == goodsId) {
                    mView.shareGoods(position, shareId, goodsId);
                }
            }
        });
        //位置对应的内容被点击的回调跳转到商品详情页面方法
        mAdapter.setOnGotoGoodsDetailsClick(new OnGotoGoodsDetailsClickListener() {
            @Override
            public void onGoodsClick(int position, int goodId) {
                // The details screen is given only the goods id, under the key goodsId.
                Bundle bundle = new Bundle();
                bundle.putInt("goodsId", goodId);
                Util.startActivity(mContext, ActivityGoodsDetails.class, bundle);
            }
        });
    }


    /**
     * 获取商品列表
     */
    @Override
    public void getData(int pageNum) {
        RxHttpUtils.createApi(ApiServiceII.class).getShareGoodsList(Const.PAGESIZE, pageNum)
                .compose(Transformer.<ResultBean<List<ShareGoodsBean>>>switchSchedulers())
                .subscribe(new CommonObserver<ResultBean<List<ShareGoodsBean>>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Errors are only logged; load-more is not finished and the list stays
                        // unchanged.
                        ILog.e("getShareGoodsList  err! " + errorMsg);
                    }

                    // Unlike the course list, every reply that arrives, whatever its code,
                    // finishes the load-more animation first.
                    @Override
                    protected void onSuccess(ResultBean<List<ShareGoodsBean>> bean) {
                        ((MGMFirstFragment) mView).mSrl.finishLoadMore();
                        if (bean.getCode() == 200) {
                            // Page 1 replaces the list and starts the page count again, later pages
                            // append to it, as decided by the pageNum argument.
                            if (pageNum <= 1) { // 刷新
                                mPageNum = 1;
                                // The returned list becomes mGoodsInfo, so later pages and share
                                // counts change that same object.
                                mGoodsInfo = bean.getResult();
                                mAdapter.setData(mGoodsInfo);
                            } else { // 加载更多
                                mGoodsInfo.addAll(bean.getResult());
                                mAdapter.setData(mGoodsInfo);
                                mAdapter.notifyDataSetChanged();
                            }
                            // 判断后续是否还有数据
                            if (bean.getResult().size() < Const.PAGESIZE) {
                                ((MGMFirstFragment) mView).mSrl.setEnableLoadMore(false);
                            } else {
                                // E.g. with a page size of 10, a full page 1 sets mPageNum to 2
                                // for the next getDataMore.
                                mPageNum++;
                                ((MGMFirstFragment) mView).mSrl.setEnableLoadMore(true);
                            }
                        } else {
                            // A non-200 code shows the server message and leaves the list and page
                            // count as they were.
                            UIHelper.ToastMessage(mContext, bean.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getDataMore() {
        // Before any full page this requests page 1, which getData treats as a refresh.
        getData(mPageNum);
    }

    /**
     * 分享商品事件
     *
     * @param index   分享list的位置
     * @param shareId 分享id
     * @param goodsId 商品id
     */
    public void shareGoods(final int index, int shareId, final int goodsId) {
        // The member check comes first, so nothing else runs for a user who fails it.
        if (!CangShuMemberUtils.isLoginAndFullState(mContext)) return;

        // A null list, as before the first page arrives, or an index past its end goes to the
        // error log below.
        if (mGoodsInfo != null && mGoodsInfo.size() > index) {
            ShareGoodsBean info = mGoodsInfo.get(index);
            // The goods id is checked again, so if a refresh has replaced the list since the tap,
            // a different item at that position is not shared.
            if (info.getGoodsId() == goodsId) {
                // 微信分享
                if (!MyApplicationLike.iwxapi.isWXAppInstalled()) {
                    UIHelper.ToastMessage(mContext, "您未安装微信，无法分享");
                    return;
                }
                // The current user's code is passed along with the goods id, name and original
                // image, and the count is reported only after this call returns.
                WXShareUtils.shareMiniProgramGoods(mContext, "", goodsId, info.getGoodsName(), MyApplicationLike.userInfo.getData().getUser().getCode(), info.getOriginalImg());
                // 添加分享数
                addShareNum(index, shareId, goodsId);
            } else {
                ILog.e("PresenterMGMItemShareImpl  shareGoods() error! goodsId not equals " +
                        " get id = " + goodsId + ", but found goodsId = " + info.getGoodsId());
            }
        } else {
            ILog.e("PresenterMGMItemShareImpl  shareGoods() error! index = " + index + ", but mGoodsId = " + mGoodsInfo);
        }
    }

    /**
     * 分享之后添加分享数量
     * 同时刷新列表
     */
    public void addShareNum(final int index, int shareId, int goodsId) {

        // The server is told the share id, not the goods id.
        RxHttpUtils.createApi(ApiServiceII.class).shareGoods(shareId)
                .compose(Transformer.<BaseBean>switchSchedulers())
                .subscribe(new CommonObserver<BaseBean>() {
                    // Failures are ignored, so the shown count stays as it was.
                    @Override
                    protected void onError(String errorMsg) {
                    }

                    @Override
                    protected void onSuccess(BaseBean bean) {
                        if (bean.getCode() == 200) {
                            // A stored count of 3 becomes 4; index is the position captured when
                            // the share began.
                            mGoodsInfo.get(index).setShareNum(mGoodsInfo.get(index).getShareNum() + 1);

                            // The same list is handed back to the adapter so the row can show the
                            // new count.
                            mAdapter.setData(mGoodsInfo);
                        }
                    }
                });
    }
}
