/*
 * Lets a row slide when its holder implements SlideSwapAction, by reading and writing the
 * horizontal translation of the holder's ItemView.
 */
package com.quarerio.www.ui.activity.adapter.slideswaphelper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 实现 SlideSwapAction 的行可左滑: 移动 ItemView(), 最多 getActionWidth()
 */
public class PlusItemSlideCallback {

    public boolean canSlide(RecyclerView.ViewHolder holder) {
        // The other methods cast to SlideSwapAction without checking, so callers test canSlide
        // first or get a ClassCastException.
        return holder instanceof SlideSwapAction;
    }

    public float getSlideLimitation(RecyclerView.ViewHolder holder) {
        return ((SlideSwapAction) holder).getActionWidth();
    }

    public float getOffset(RecyclerView.ViewHolder holder) {
        return ((SlideSwapAction) holder).ItemView().getTranslationX();
    }

    public void setOffset(RecyclerView.ViewHolder holder, float offset, boolean animate) {
        View view = ((SlideSwapAction) holder).ItemView();
        // A running animation is cancelled first so that it cannot overwrite the new offset when
        // it finishes.
        view.animate().cancel();
        if (animate) {
            view.animate().translationX(offset).setDuration(200).start();
        } else {
            view.setTranslationX(offset);
        }
    }
}
