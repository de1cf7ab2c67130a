/*
 * Shows cart items as swipeable rows with a checkbox, image, spec text, price and a quantity
 * stepper. The adapter never edits its own data. It forwards selection and quantity taps to
 * CartInterface and delete taps to OnSlideClickListener, so a row changes only after the caller
 * updates the list and notifies. mData is the caller's list held by reference. Both listeners are
 * optional, and without one a tap only records the analytics click.
 */
package com.quarerio.www.ui.activity.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.bean.CartListBean;
import com.quarerio.www.ui.activity.adapter.slideswaphelper.SlideSwapAction;
import com.quarerio.www.utils.DensityUtils;
import com.quarerio.www.utils.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ShoppingCartViewHolder> {
    private final Context mContext;
    /**
     * This can be null, in which case getItemCount reports zero rows.
     */
    private List<CartListBean.ResultBean.ItemBean> mData;

    public ShoppingCartAdapter(Context mContext, List<CartListBean.ResultBean.ItemBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @NonNull
    @Override
    public ShoppingCartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_shopping_cart, parent, false);
        return new ShoppingCartViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull final ShoppingCartViewHolder shoppingCartViewHolder, final int position) {
        // The click handlers below read this same bean object, so they see its values at the
        // moment of the tap.
        final CartListBean.ResultBean.ItemBean item = mData.get(position);
        shoppingCartViewHolder.mTvTitle.setText(item.getGoodsName());
        GlideUtil.loadImageViewError(mContext, item.getOriginalImg(), shoppingCartViewHolder.mIvGoodsImg,R.mipmap.default_img_just);
        // A null or empty spec hides the text with INVISIBLE, which keeps its space so the row
        // layout does not shift.
        if (!TextUtils.isEmpty(item.getSpecKeyName())) {
            shoppingCartViewHolder.mTvGuige.setVisibility(View.VISIBLE);
            shoppingCartViewHolder.mTvGuige.setText(item.getSpecKeyName());
        } else {
            shoppingCartViewHolder.mTvGuige.setVisibility(View.INVISIBLE);
        }
        // The price is shown after the U+00A5 currency sign.
        shoppingCartViewHolder.mTvTotal.setText("\u00A5" + item.getMemberGoodsPrice());
        shoppingCartViewHolder.mTvNum.setText(item.getGoodsNum() + "");
        // A selected value of 0 leaves the box unchecked, and any other value checks it. Both are
        // set explicitly because recycled holders keep their previous state.
        if (item.getSelected() == 0) {
            shoppingCartViewHolder.mCbCheck.setChecked(false);
        } else {
            shoppingCartViewHolder.mCbCheck.setChecked(true);
        }
        // The CheckBox toggles its own display when tapped, but the listener receives only the
        // layout position. The next bind resets the box from the item's selected flag.
        shoppingCartViewHolder.mCbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (cartInterface != null) {
                    cartInterface.cbCheck(shoppingCartViewHolder.getLayoutPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        shoppingCartViewHolder.mTvCut.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Decrementing stops at 1. With goodsNum 3 the listener gets 2, and at 1 nothing
                // is sent. The shown count changes only after the caller rebinds.
                if (item.getGoodsNum() > 1) {
                    if (cartInterface != null) {
                        cartInterface.changGoodsNum(item.getGoodsNum() - 1, item.getId());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shoppingCartViewHolder.mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Incrementing is capped by getNum. With goodsNum 4 and num 5 the listener gets 5,
                // and at 5 nothing is sent.
                if (item.getGoodsNum() < item.getNum()) {
                    if (cartInterface != null) {
                        cartInterface.changGoodsNum(item.getGoodsNum() + 1, item.getId());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shoppingCartViewHolder.mTvNum.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (cartInterface != null) {
                    // This passes the current count, the cart id and getNum, which the interface
                    // names store_count. getNum is the same cap the add button checks.
                    cartInterface.editGoodsNum(item.getGoodsNum(), item.getId(), item.getNum());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        shoppingCartViewHolder.mItemSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Both the position and the cart id are reported, but the row is not removed here.
                if (listener != null) {
                    listener.onDeleteClick(shoppingCartViewHolder.getLayoutPosition(), item.getId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * mLlContent is the view that slides. The revealed action area is 80 dp, converted through
     * DensityUtils.dip2px.
     */
    class ShoppingCartViewHolder extends RecyclerView.ViewHolder implements SlideSwapAction {
        private final TextView mTvTitle;
        private final ImageView mIvGoodsImg;
        private final TextView mTvGuige;
        private final TextView mTvTotal;
        private final TextView mTvNum;
        private final ImageView mTvCut;
        private final ImageView mTvAdd;
        private final CheckBox mCbCheck;
        private final LinearLayout mLlContent;
        private final TextView mItemSlide;

        public ShoppingCartViewHolder(@NonNull View itemView) {
            super(itemView);
            mCbCheck = itemView.findViewById(R.id.cb_check);
            mIvGoodsImg = itemView.findViewById(R.id.iv_goods_img);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvGuige = itemView.findViewById(R.id.tv_guige);
            mTvTotal = itemView.findViewById(R.id.tv_total);
            mTvCut = itemView.findViewById(R.id.tv_cut);
            mTvNum = itemView.findViewById(R.id.tv_num);
            mTvAdd = itemView.findViewById(R.id.tv_add);
            mLlContent = itemView.findViewById(R.id.ll_content);
            mItemSlide = itemView.findViewById(R.id.item_slide);
        }

        @Override
        public float getActionWidth() {
            return DensityUtils.dip2px(mTvAdd.getContext(), 80);
        }

        @Override
        public View ItemView() {
            return mLlContent;
        }
    }

    private CartInterface cartInterface;

    public void setCartInterface(CartInterface cartInterface) {
        this.cartInterface = cartInterface;
    }

    /**
     * changGoodsNum receives the proposed new count, not a change of plus or minus one.
     */
    public interface CartInterface {
        void cbCheck(int position);

        void changGoodsNum(int goodsNum, int id);

        void editGoodsNum(int goodsNum, int id, int store_count);
    }




    private OnSlideClickListener listener;

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        this.listener = listener;
    }

    public interface OnSlideClickListener {
        void onDeleteClick(int position, int cartId);
    }

}
