/*
 * Declares WXPayFail, a class with no fields or methods.
 */
package com.quarerio.www.ui.ui;

public class WXPayFail {
}
