/*
 * Holds one article's title, body content and several int fields for times, flags and type. There
 * are only plain accessors and a toString; no range or consistency between fields is enforced.
 */
package com.quarerio.www.beanII;

public class ArticleDetailsBean {

    private int collectTime;
    private String content;
    private int forwardTime;
    /**
     * A time kept as an int, stored and returned without conversion.
     */
    private int publishTime;
    /**
     * isCollect and isForWord are ints, not booleans, and any value is accepted.
     */
    private int isCollect;
    private int isForWord;
    private String title;
    /**
     * type is a bare int; this class gives no meaning to its values.
     */
    private int type;

    public int getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(int collectTime) {
        this.collectTime = collectTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getForwardTime() {
        return forwardTime;
    }

    public void setForwardTime(int forwardTime) {
        this.forwardTime = forwardTime;
    }

    public int getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(int publishTime) {
        this.publishTime = publishTime;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsForWord() {
        return isForWord;
    }

    public void setIsForWord(int isForWord) {
        this.isForWord = isForWord;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // The full content string is included, so the output can be as long as the article.
        return "ArticleDetailsBean{" +
                "collectTime=" + collectTime +
                ", content='" + content + '\'' +
                ", forwardTime=" + forwardTime +
                ", publishTime=" + publishTime +
                ", isCollect=" + isCollect +
                ", isForWord=" + isForWord +
                ", title='" + title + '\'' +
                ", type=" + type +
                '}';
    }
}
