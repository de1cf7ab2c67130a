/*
 * Callback pair for identity-card entry: onFinish gets the name and ID number, and onCancel gets
 * no values.
 */
package com.quarerio.www.mInterface;

/**
 * 身份证信息填写完成
 */
public interface OnIdcardEditFinishListener {

    void onFinish(String name, String idNum);

    void onCancel();
}
