// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the mark drawn under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    // titleView 为选中的标题，坐标与指示器同一参照
    void onPageSelected(View titleView);
}
