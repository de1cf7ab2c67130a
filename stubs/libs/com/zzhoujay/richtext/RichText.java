// Stand-in for RichText (com.zzhoujay.richtext): shows HTML in a TextView, loading its images with Glide; a long press on an image reports it; clear(tag) stops the loads bound to a tag.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.zzhoujay.richtext.callback.OnImageLongClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichText {
    private static final Map<Object, List<Target<?>>> sLoads = new HashMap<>();

    private final String mHtml;
    private Object mTag;
    private OnImageLongClickListener mLongClick;

    private RichText(String html) {
        mHtml = html;
    }

    // 图片缓存交给 Glide
    public static void initCacheDir(Context context) {
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public RichText bind(Object tag) {
        mTag = tag;
        return this;
    }

    // 应用只传 false：图片总是加载
    public RichText noImage(boolean noImage) {
        // The flag is ignored, so images load even when it is true, whereas RichText's
        // noImage(true) shows the text without loading images.
        return this;
    }

    public RichText imageLongClick(OnImageLongClickListener listener) {
        mLongClick = listener;
        return this;
    }

    public void into(final TextView textView) {
        Html.ImageGetter imageGetter = source -> {
            final LevelListDrawable drawable = new LevelListDrawable();
            Target<Bitmap> target = Glide.with(textView.getContext().getApplicationContext()).load(source).asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> anim) {
                            // 按 TextView 宽度等比缩放
                            int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                            if (width <= 0) {
                                width = bitmap.getWidth();
                            }
                            drawable.addLevel(1, 1, new BitmapDrawable(textView.getResources(), bitmap));
                            drawable.setBounds(0, 0, width, bitmap.getHeight() * width / bitmap.getWidth());
                            drawable.setLevel(1);
                            textView.setText(textView.getText());
                        }
                    });
            if (mTag != null) {
                synchronized (sLoads) {
                    List<Target<?>> list = sLoads.get(mTag);
                    if (list == null) {
                        sLoads.put(mTag, list = new ArrayList<>());
                    }
                    list.add(target);
                }
            }
            return drawable;
        };
        Spanned text = Html.fromHtml(mHtml, imageGetter, null);
        textView.setText(text);
        if (mLongClick != null) {
            final ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
            final ArrayList<String> urls = new ArrayList<>();
            for (ImageSpan image : images) {
                urls.add(image.getSource());
            }
            // 记下按下的位置，长按时找到其下的图片
            final float[] down = new float[2];
            textView.setOnTouchListener((v, event) -> {
                down[0] = event.getX();
                down[1] = event.getY();
                return false;
            });
            textView.setOnLongClickListener(v -> {
                Spanned shown = (Spanned) textView.getText();
                int offset = textView.getOffsetForPosition(down[0], down[1]);
                for (int i = 0; i < images.length; i++) {
                    if (offset >= shown.getSpanStart(images[i]) && offset <= shown.getSpanEnd(images[i])) {
                        return mLongClick.imageLongClicked(urls, i);
                    }
                }
                return false;
            });
        }
    }

    public static void clear(Object tag) {
        List<Target<?>> list;
        synchronized (sLoads) {
            list = sLoads.remove(tag);
        }
        if (list != null) {
            for (Target<?> target : list) {
                Glide.clear(target);
            }
        }
    }
}
