/*
 * Read-only article list entry with an id, title, thumbnail and a long publishTime, filled only by
 * deserialization; times in milliseconds need publishTime × 1000.
 */
package com.quarerio.www.beanII;

/**
 * 文章列表的一项(mdc/news/articleList)
 */
public class CheeseSchoolBean {

    private int articleId;
    private String title;
    private String thumb;
    /**
     * 秒
     */
    private long publishTime;

    public int getArticleId() {
        return articleId;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public long getPublishTime() {
        return publishTime;
    }
}
