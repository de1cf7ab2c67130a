// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): a line at the bottom, centred under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLineWidth, mLineHeight;
    private View mTitle;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    // 应用只用 MODE_EXACTLY：线宽总是 lineWidth
    public void setMode(int mode) {
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    /**
     * The library's setColors takes several colours and blends between them while the page
     * scrolls. This stub keeps a single colour.
     */
    public void setColors(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void onPageSelected(View titleView) {
        mTitle = titleView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitle == null) {
            return;
        }
        float center = (mTitle.getLeft() + mTitle.getRight()) / 2f;
        canvas.drawRect(center - mLineWidth / 2, getHeight() - mLineHeight, center + mLineWidth / 2, getHeight(), mPaint);
    }
}
