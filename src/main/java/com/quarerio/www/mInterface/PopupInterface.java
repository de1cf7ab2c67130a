/*
 * Two no-argument callbacks from a popup, one after it shows and one after it is dismissed.
 */
package com.quarerio.www.mInterface;

/**
 * 弹窗显示和关闭的回调
 */
public interface PopupInterface {

    void showSuccess();

    void dismissSuccess();
}
