/*
 * Version check result: whether to update, whether the update is forced, a download URL, and
 * title, content and bottom text.
 */
package com.quarerio.www.bean;

/**
 * kdfApp/version/control 的返回, "T" 为是
 */
public class VersionUpdataBean {

    private String isUpdate;
    /**
     * Compare with "T".equals(...), so a null field from an absent key counts as not "T".
     */
    private String isForceUpdate;
    private String updateUrl;
    private String title;
    private String content;
    private String bottomContent;

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getIsForceUpdate() {
        return isForceUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getBottomContent() {
        return bottomContent;
    }
}
