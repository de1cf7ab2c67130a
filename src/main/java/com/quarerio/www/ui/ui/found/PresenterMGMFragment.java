package com.quarerio.www.ui.ui.found;

/**
 * Paging contract for the earn-money lists: getData loads a page, getDataMore asks for the next
 * stored page.
 */
public interface PresenterMGMFragment {

    /**
     * 刷新数据
     *
     * @param pageNum 页码
     */
    void getData(int pageNum);

    /**
     * 加载更多
     */
    void getDataMore();
}
