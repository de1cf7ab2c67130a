// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh): the layout type handed to the refresh and load-more callbacks.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
