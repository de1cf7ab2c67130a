/*
 * Fills a grid with images loaded from a list of URLs, one ImageView cell per entry. Each new
 * cell's size is chosen from the total number of images, so one image gets the largest cell and
 * two or four get mid-size cells. Glide loads each URL into its cell, and the listener redraws the
 * grid after each network load. A null list gives an empty grid.
 */
package com.quarerio.www.ui.ui.found;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quarerio.www.R;
import com.quarerio.www.utils.DensityUtils;

import java.util.List;

class ImgGridViewAdapter extends BaseAdapter {

    private final List<String> mData;
    private final Context mContext;

    public ImgGridViewAdapter(Context context, List<String> mData) {
        this.mContext = context;
        this.mData = mData;
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }


    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Size is set only when a cell is inflated; a recycled cell keeps the size it got then.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.iv_list, parent, false);
            ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
            // Whichever params are used here, every branch of the switch below overwrites both
            // width and height.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(DensityUtils.dip2px(mContext, 103), DensityUtils.dip2px(mContext, 103));
            }
            // Worked example: 4 URLs pass 150 to dip2px for each side, and 5 URLs pass 103. So 1
            // gives 190, 2 and 4 give 150, and 3 and any other count give 103.
            switch (mData.size()) {
                case 1:
                    layoutParams.width = DensityUtils.dip2px(mContext, 190);
                    layoutParams.height = DensityUtils.dip2px(mContext, 190);
                    break;
                case 2:
                    layoutParams.width = DensityUtils.dip2px(mContext, 150);
                    layoutParams.height = DensityUtils.dip2px(mContext, 150);
                    break;
                case 3:
                    layoutParams.width = DensityUtils.dip2px(mContext, 103);
                    layoutParams.height = DensityUtils.dip2px(mContext, 103);
                    break;
                case 4:
                    layoutParams.width = DensityUtils.dip2px(mContext, 150);
                    layoutParams.height = DensityUtils.dip2px(mContext, 150);
                    break;
                default:
                    layoutParams.width = DensityUtils.dip2px(mContext, 103);
                    layoutParams.height = DensityUtils.dip2px(mContext, 103);
            }
            convertView.setLayoutParams(layoutParams);
        }

        // The cell is cast to ImageView, so the root of the iv_list layout must be an ImageView.
        Glide.with(mContext).load(mData.get(position)).listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide's own handling.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // The grid is redrawn each time an image arrives over the network, and false still
                // lets Glide set the image. The redraw loads it from the memory cache, which does
                // not redraw again.
                if (!isFromMemoryCache) {
                    notifyDataSetChanged();
                }
                return false;
            }
        }).into((ImageView) convertView);
        return convertView;
    }
}
