/*
 * Span that draws its text at a fixed sp size and centers it vertically within the line. Both
 * measuring and drawing use a copy of the line's paint with that size, so the surrounding text is
 * unaffected.
 */
package com.quarerio.www.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

/**
 * 指定字号(sp)并在行内垂直居中的文字
 */
public class CustomVerticalCenterSpan extends ReplacementSpan {
    private float textSize;

    public CustomVerticalCenterSpan(Context context, int sizeSp) {
        // Converted from sp with the display metrics, so it follows the user's font scale.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, context.getResources().getDisplayMetrics());
    }

    private TextPaint getPaint(Paint paint) {
        TextPaint p = new TextPaint(paint);
        p.setTextSize(textSize);
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only the width changes; fm is left as is, so the line height comes from the surrounding
        // text.
        return (int) Math.ceil(getPaint(paint).measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        TextPaint p = getPaint(paint);
        Paint.FontMetricsInt fm = p.getFontMetricsInt();
        // 文字中线对齐行的中线
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, start, end, x, baseline, p);
    }
}
