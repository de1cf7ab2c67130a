/*
 * Turns horizontal drags on slidable RecyclerView rows into a left slide. Its state is the
 * per-gesture fields. On ACTION_DOWN, onInterceptTouchEvent picks the row, closes the other open
 * rows and records the row's current offset. Once a move is horizontal and past the touch slop, it
 * intercepts, and onTouchEvent then drags the row and snaps it on release. attachToRecyclerView
 * must be called first, because it sets mTouchSlop and registers the listener.
 */
package com.quarerio.www.ui.activity.adapter.slideswaphelper;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 列表行左滑露出后面的按钮: 松手时滑过一半停在打开处, 否则合上; 按下别的行时合上已打开的行.
 * 打开与否记在行的位移上(0 为合上, 负数为左移), 由 PlusItemSlideCallback 读写.
 */
public class WItemTouchHelperPlus extends RecyclerView.SimpleOnItemTouchListener {

    private final PlusItemSlideCallback mCallback;
    private int mTouchSlop;
    /**
     * Row being dragged in the current gesture; null when the touch did not start on a slidable
     * row, which makes onTouchEvent ignore the events.
     */
    private RecyclerView.ViewHolder mHolder;
    private float mDownX;
    private float mDownY;
    /**
     * Row offset at ACTION_DOWN, so a drag on an already open row continues from its open position
     * instead of from 0.
     */
    private float mStartOffset;
    private boolean mSliding;

    public WItemTouchHelperPlus(PlusItemSlideCallback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        mTouchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addOnItemTouchListener(this);
        // 复用的行先合上
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {
                if (mCallback.canSlide(holder)) {
                    // A recycled view keeps its translationX, so it is reset without animation
                    // before the view is rebound to other data.
                    mCallback.setOffset(holder, 0, false);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSliding = false;
                mDownX = e.getX();
                mDownY = e.getY();
                View child = rv.findChildViewUnder(mDownX, mDownY);
                mHolder = child == null ? null : rv.getChildViewHolder(child);
                if (mHolder != null && !mCallback.canSlide(mHolder)) {
                    mHolder = null;
                }
                // Runs before mStartOffset is read and excludes mHolder, so pressing the open row
                // keeps it open, and pressing elsewhere closes every open row.
                closeOthers(rv);
                if (mHolder != null) {
                    mStartOffset = mCallback.getOffset(mHolder);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mHolder != null && !mSliding) {
                    float dx = e.getX() - mDownX;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(e.getY() - mDownY)) {
                        mSliding = true;
                        // The drag origin moves to where sliding was detected, so the row does not
                        // jump by the slop distance on its first move.
                        mDownX = e.getX();
                        // Stops ancestors such as a pager from taking over the horizontal gesture
                        // once the row owns it.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Returning true routes the rest of the gesture to onTouchEvent.
                return mSliding;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (mHolder == null) {
            return;
        }
        float limit = mCallback.getSlideLimitation(mHolder);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Clamps the offset to the range from -limit to 0, so the row slides only left.
                // Example: with limit 200, start -200 and a finger move of +50, the offset is
                // -150.
                float offset = Math.max(-limit, Math.min(0, mStartOffset + e.getX() - mDownX));
                mCallback.setOffset(mHolder, offset, false);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The row snaps open past half the width, otherwise it closes. With limit 200,
                // -150 < -100 opens it to -200, and -90 closes it to 0.
                mCallback.setOffset(mHolder, mCallback.getOffset(mHolder) < -limit / 2 ? -limit : 0, true);
                mHolder = null;
                mSliding = false;
                break;
        }
    }

    private void closeOthers(RecyclerView rv) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rv.getChildViewHolder(rv.getChildAt(i));
            if (holder != mHolder && mCallback.canSlide(holder) && mCallback.getOffset(holder) != 0) {
                mCallback.setOffset(holder, 0, true);
            }
        }
    }
}
