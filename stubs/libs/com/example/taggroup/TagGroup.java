// Stand-in for TagGroup (com.example.taggroup): a wrapping row of text tags; one tag is checked, and a tapped tag is checked and reported.
package com.example.taggroup;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TagGroup extends ViewGroup {
    private static final int NORMAL_COLOR = 0xff666666, CHECKED_COLOR = 0xfff72e3e;
    private OnTagClickListener mListener;

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    public void addTag(final String tag) {
        TextView view = new TextView(getContext());
        view.setText(tag);
        view.setPadding(dp(12), dp(4), dp(12), dp(4));
        view.setOnClickListener(v -> {
            checkTags(tag);
            if (mListener != null) {
                mListener.onTagClick(tag);
            }
        });
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setChecked(view, false);
    }

    // 只有文字相同的标签被选中
    public void checkTags(String tag) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView view = (TextView) getChildAt(i);
            setChecked(view, view.getText().toString().equals(tag));
        }
    }

    private void setChecked(TextView view, boolean checked) {
        int color = checked ? CHECKED_COLOR : NORMAL_COLOR;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        background.setStroke(dp(1), color);
        view.setBackground(background);
        view.setTextColor(color);
        view.setSelected(checked);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int height = place(width, false);
        setMeasuredDimension(resolveSize(width == Integer.MAX_VALUE ? 0 : width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    // 逐个排列，放不下就换行；返回总高度
    private int place(int width, boolean layout) {
        int spacing = dp(8);
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > width - getPaddingRight()) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + w, y + h);
            }
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
        return y + lineHeight + getPaddingBottom();
    }
}
