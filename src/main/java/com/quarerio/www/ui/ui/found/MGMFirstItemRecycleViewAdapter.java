/*
 * Adapts a list of ShareGoodsBean records to share_goods_rv_item rows. Each row shows the poster,
 * a relative post time, an HTML description, an image grid and a goods card with prices, estimated
 * earnings, sales and share count. Data arrives through setData, which replaces the list, or
 * addData, which appends to it, and both end with notifyDataSetChanged. Taps on the share area and
 * the goods area go to two optional listeners along with the bound position. A tapped grid image
 * opens a full-screen pager over that row's images once Glide has loaded it.
 */
package com.quarerio.www.ui.ui.found;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.SuperKotlin.pictureviewer.ImagePagerActivity;
import com.SuperKotlin.pictureviewer.PictureConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quarerio.www.R;
import com.quarerio.www.beanII.ShareGoodsBean;
import com.quarerio.www.utils.GlideUtil;
import com.quarerio.www.utils.TimeUtils;
import com.quarerio.www.widget.MyGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MGMFirstItemRecycleViewAdapter extends RecyclerView.Adapter<ViewHolderFirst> {
    final Context mContext;
    /**
     * The adapter creates this list itself on the first setData or addData and owns it; while it
     * is null the adapter reports zero rows.
     */
    private List<ShareGoodsBean> mData;
    private onShareViewClickListener listener;
    private OnGotoGoodsDetailsClickListener detailsListener;

    public MGMFirstItemRecycleViewAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolderFirst onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_goods_rv_item, viewGroup, false);
        return new ViewHolderFirst(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderFirst viewHolder, int i) {
        // Reading by position is safe here because getItemCount returns zero while mData is null,
        // so no bind happens before data exists.
        ShareGoodsBean shareGoodsBean = mData.get(i);
        //设置头像
        GlideUtil.loadImageView(mContext, shareGoodsBean.getHeadPic(), viewHolder.mIvAvatar);
        //设置用户名
        viewHolder.mTvName.setText(shareGoodsBean.getNickName());
        //设置更新时间
        viewHolder.mTvTime.setText(TimeUtils.getDurationDescription(shareGoodsBean.getCreatedAt()));
        //设置标题
        viewHolder.mTvSubTitle.setText(shareGoodsBean.getTitle());
        //设置描述
        viewHolder.mWebView.loadDataWithBaseURL(null, shareGoodsBean.getDescribe(), "text/html", "UTF-8", null);
        //设置图片展示
        initGridView(viewHolder.mGvImg, shareGoodsBean.getImages());
        //商品图片
        GlideUtil.loadImageView(mContext, shareGoodsBean.getOriginalImg(), viewHolder.mIvGoods);
        //商品名称
        viewHolder.mTvGoodsName.setText(shareGoodsBean.getGoodsName());
        //商品价格
        viewHolder.mTvPrice.setText(shareGoodsBean.getPrice());
        //商品原价
        SpannableString spannableString = new SpannableString(shareGoodsBean.getMarketPrice());
        // The strikethrough spans the whole string, from 0 to length, so the entire market price
        // is crossed out.
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.mTvMarketPrice.setText(spannableString);
        //设置返利
        String makeMoney = shareGoodsBean.getSubtitle();
        // A null subtitle is checked first, so contains is only called on real text.
        if (makeMoney != null && makeMoney.contains("返利")) {
            // Keeps the text from the first 返利 onward and cuts it at the first full-width comma.
            // For the subtitle 满减返利12.5，包邮 this gives s[0] = 返利12.5. If there is no full-width
            // comma, s[0] is the whole remainder.
            String[] s = makeMoney.substring(makeMoney.indexOf("返利")).split("，");
            // Formats first and then removes 返利, so 返利12.5 becomes 预估赚返利12.5元 and then 预估赚12.5元.
            viewHolder.mTvMakeMoney.setText(String.format("预估赚%s元", s[0]).replace("返利", ""));
        } else {
            // A null subtitle, or one without 返利, shows zero estimated earnings.
            viewHolder.mTvMakeMoney.setText("预估赚0元");
        }
        //销量
        viewHolder.mTvSales.setText("销量" + shareGoodsBean.getSalesSum());
        //分享
        viewHolder.mTvShared.setText(String.format("分享%d次", shareGoodsBean.getShareNum()));

        //Btn
        viewHolder.mRlToShare.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Both listeners are optional; with none set, a tap still reaches the SensorsData
                // click tracking below.
                if (listener != null) {
                    // i and shareGoodsBean are captured when the row binds, and each rebind
                    // installs a new listener, so a recycled holder always reports the item it was
                    // last bound to.
                    listener.onShareClick(i, shareGoodsBean.getId(), shareGoodsBean.getGoodsId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        viewHolder.mRlGoodsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (detailsListener != null) {
                    // Only the goods id is passed here, while the share callback also receives the
                    // record's own id.
                    detailsListener.onGoodsClick(i, shareGoodsBean.getGoodsId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Chooses the column count from the image count: 1, 2 or 4 images use two columns (4 gives a 2
     * by 2 grid), and 3 images use three. Zero images, a null list, or five or more images all
     * fall to the default of three columns. A new ImgGridViewAdapter is set on every bind, so a
     * recycled grid takes the current row's images.
     */
    private void initGridView(MyGridView gridView, List<String> pictures) {
        int size = pictures == null ? 0 : pictures.size();
        switch (size) {
            case 1:
                gridView.setNumColumns(2);
                break;
            case 2:
                gridView.setNumColumns(2);
                break;
            case 3:
                gridView.setNumColumns(3);
                break;
            case 4:
                gridView.setNumColumns(2);
                break;
            default:
                gridView.setNumColumns(3);
                break;
        }
        ImgGridViewAdapter adapter = new ImgGridViewAdapter(mContext, pictures);
        gridView.setAdapter(adapter);

        // The viewer opens only after Glide has fetched the tapped image as a Bitmap. The Bitmap
        // itself is not used, and on load failure nothing happens.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            String url = pictures.get(position);
            Glide.with(mContext).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The cast requires pictures to be an ArrayList at runtime, or it throws
                    // ClassCastException. The viewer receives the whole list and starts at the
                    // tapped position.
                    PictureConfig config = new PictureConfig.Builder()
                            .setListData((ArrayList<String>) pictures)   //大图URL List 数据
                            .setPosition(position)         //起始位置
                            .setDownloadPath("pictureviewer")    //下载图片时存储的文件夹名
                            .setIsShowNumber(true)           //是否现实数字
                            .needDownload(true)              //是否需要下载
                            .setPlacrHolder(R.mipmap.default_fenlei_item)
                            .build();
                    ImagePagerActivity.startActivity(mContext, config);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                }
            });

        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView can be attached before any data
        // arrives.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Appends to the list, creating it on first use, then refreshes every row. data must not be
     * null, because addAll is called on it.
     */
    public void addData(List<ShareGoodsBean> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void setOnItemShareListener(onShareViewClickListener listener) {
        this.listener = listener;
    }

    public void setOnGotoGoodsDetailsClick(OnGotoGoodsDetailsClickListener listener) {
        this.detailsListener = listener;
    }

    /**
     * Replaces the contents by clearing the existing list in place and then letting addData append
     * the new items and notify.
     */
    public void setData(List<ShareGoodsBean> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        addData(data);
        notifyDataSetChanged();
    }
}
