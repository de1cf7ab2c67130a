// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): holds its content view; a drag down at the top refreshes, a drag up at the end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableRefresh = true, mEnableLoadMore = true, mNoMoreData;
    private boolean mRefreshing, mLoading;
    private final int mTouchSlop;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    // 本实现没有越界回弹和越界拖动
    public void setEnableOverScrollBounce(boolean enabled) {
    }

    public void setEnableOverScrollDrag(boolean enabled) {
    }

    /**
     * Only clears the flag; no header is shown or closed here, unlike the library, which animates
     * its header back.
     */
    public void finishRefresh() {
        mRefreshing = false;
    }

    public void finishLoadMore() {
        mLoading = false;
    }

    // delayed 毫秒后结束加载；noMoreData 为 true 时不再上拉加载
    public void finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        // success is ignored, and nothing in this stub clears mNoMoreData again, while the library
        // can reset it with setNoMoreData(false).
        postDelayed(() -> {
            mLoading = false;
            mNoMoreData = noMoreData;
        }, delayed);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && content != null && mListener != null
                && !mRefreshing && !mLoading) {
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && mEnableRefresh && !content.canScrollVertically(-1)) {
                mRefreshing = true;
                mListener.onRefresh(this);
            } else if (-dy > mTouchSlop && mEnableLoadMore && !mNoMoreData && !content.canScrollVertically(1)) {
                mLoading = true;
                mListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
