/*
 * Holds a title and content pair, set only in the constructor.
 */
package com.quarerio.www.bean;

public class TestBean {

    private String title;
    private String content;

    public TestBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
