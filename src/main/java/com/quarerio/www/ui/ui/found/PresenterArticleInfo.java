/*
 * Presenter contract with four parameterless operations that return nothing.
 */
package com.quarerio.www.ui.ui.found;

interface PresenterArticleInfo {

    void share();

    void approval();

    void getArticleDetails();

    void shareDialog();

}
