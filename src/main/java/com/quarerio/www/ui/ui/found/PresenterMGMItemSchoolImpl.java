/*
 * Loads the course list page by page into the second MGM fragment's adapter and opens
 * ActivityArticleInfo when an item is tapped. getData(1) refreshes the list, and getDataMore asks
 * for mPageNum, which holds the next page to fetch. After each successful page, a full page
 * advances mPageNum and keeps load-more enabled, while a shorter page turns it off. mInfo is the
 * same list that the adapter shows and that the click handler reads by position.
 */
package com.quarerio.www.ui.ui.found;

import android.content.Intent;

import com.allen.library.RxHttpUtils;
import com.allen.library.interceptor.Transformer;
import com.allen.library.observer.CommonObserver;
import com.quarerio.www.beanII.CheeseSchoolBean;
import com.quarerio.www.beanII.ResultBean;
import com.quarerio.www.constants.ApiServiceII;
import com.quarerio.www.constants.Const;
import com.quarerio.www.utils.ILog;
import com.quarerio.www.utils.UIHelper;

import java.util.List;

/**
 * 短影视课堂
 */
public class PresenterMGMItemSchoolImpl implements PresenterMGMFragment {

    // 课程信息
    public List<CheeseSchoolBean> mInfo;
    private final MGMSecondItemRecyclerViewAdapter mAdapter;
    private final MGMSecondFragment fragment;
    // 当前页数
    private int mPageNum = 1;

    /**
     * The click listener is attached as soon as the presenter is built, before any data has
     * loaded.
     */
    public PresenterMGMItemSchoolImpl(MGMSecondFragment fragment, MGMSecondItemRecyclerViewAdapter adapter) {
        mAdapter = adapter;
        this.fragment = fragment;
        init();
    }

    private void init() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mInfo, so it has to match the rows the adapter currently shows.
                Intent intent = new Intent(fragment.getContext(), ActivityArticleInfo.class);
                // 将文章Id和缩略图传递给详情页，分享时使用
                intent.putExtra("article_id", mInfo.get(position).getArticleId());
                intent.putExtra("thumb", mInfo.get(position).getThumb());
                fragment.getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 刷新数据
     */
    @Override
    public void getData(int pageNum) {
        // The callback captures pageNum, so each response is handled as the page it was requested
        // for.
        RxHttpUtils.createApi(ApiServiceII.class).getCheeseSchoolData(Const.PAGESIZE, pageNum)
                .compose(Transformer.<ResultBean<List<CheeseSchoolBean>>>switchSchedulers())
                .subscribe(new CommonObserver<ResultBean<List<CheeseSchoolBean>>>() {
                    @Override
                    protected void onError(String errorMsg) {
                        // Errors are only logged; the list and page count stay unchanged and the
                        // refresh layout is not told to finish.
                        ILog.e("getCheeseSchoolData err! " + errorMsg);
                    }

                    @Override
                    protected void onSuccess(ResultBean<List<CheeseSchoolBean>> bean) {
                        if (bean.getCode() == 200) {
                            // Refresh or append is decided by the pageNum argument. Page 1
                            // replaces the list and starts the page count again, later pages
                            // append to it.
                            if (pageNum <= 1) { // 刷新
                                mPageNum = 1;
                                // The server's list object becomes mInfo itself, so later pages
                                // are appended to that same list.
                                mInfo = bean.getResult();
                                mAdapter.setData(mInfo);
                            } else { // 加载更多
                                mInfo.addAll(bean.getResult());
                                mAdapter.setData(mInfo);
                                mAdapter.notifyDataSetChanged();
                            }
                            // 判断后续是否还有数据
                            if (bean.getResult().size() < Const.PAGESIZE) {
                                fragment.mSrl.setEnableLoadMore(false);
                                // Both branches pass 500 and true; the last argument is true here
                                // and false on a full page.
                                fragment.mSrl.finishLoadMore(500, true, true);
                            } else {
                                // Traced with a page size of 10: getData(1) gets 10 items and
                                // mPageNum goes to 2; getDataMore then asks for page 2, gets 4,
                                // and load-more is turned off with mPageNum left at 2.
                                mPageNum++;
                                fragment.mSrl.setEnableLoadMore(true);
                                fragment.mSrl.finishLoadMore(500, true, false);
                            }
                        } else {
                            // A non-200 code only shows the server message; load-more is not
                            // finished in this branch.
                            UIHelper.ToastMessage(fragment.getContext(), bean.getMessage());
                        }
                    }
                });
    }

    /**
     * 加载更多
     */
    @Override
    public void getDataMore() {
        // Before any full page has arrived this asks for page 1, which getData treats as a
        // refresh.
        getData(mPageNum);
    }
}
