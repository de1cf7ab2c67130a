/*
 * Wraps Glide loads into an ImageView, with optional error and placeholder resources.
 */
package com.quarerio.www.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GlideUtil {

    // dontAnimate: CircleImageView 不能用淡入
    public static void loadImageView(Context context, String url, ImageView imageView) {
        // CircleImageView clips in draw, so it only needs the finished image.
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    public static void loadImageViewError(Context context, String url, ImageView imageView, int errorRes) {
        Glide.with(context).load(url).dontAnimate().error(errorRes).into(imageView);
    }

    public static void loadImageViewLoding(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        Glide.with(context).load(url).dontAnimate().placeholder(placeholderRes).error(errorRes).into(imageView);
    }

    /**
     * 动图: 缓存原图, gif 会播放
     */
    public static void loadImageViewDynamicGif(Context context, String url, ImageView imageView, int placeholderRes) {
        // Unlike the other loaders this one keeps Glide's default animation and caches the
        // original download, so an animated image can play from the cache.
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(placeholderRes).into(imageView);
    }
}
