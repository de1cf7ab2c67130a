/*
 * A plain ScrollView with only the XML inflation constructor, so it is used from layouts.
 */
package com.quarerio.www.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 会员页的滚动容器
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
