/*
 * Callbacks through which article details, like and share counts, and the two state flags reach
 * the article screen.
 */
package com.quarerio.www.ui.ui.found;

import com.quarerio.www.beanII.ArticleDetailsBean;

interface ArticleInfoView {
    void addFans(int collectTime);

    void share(int forwardTime);

    void setData(ArticleDetailsBean v);

    void refreshState(int isCollect, int isForWord);
}
