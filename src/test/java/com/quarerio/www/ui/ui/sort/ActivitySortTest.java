/*
 * Checks the category screen. shown() collects, in layout order, the text of every visible tv_text
 * view in the top window, which covers both the left list and the right grid. The first test opens
 * the screen from the main tab, picks a category and follows a sub-category into its goods list.
 * The second empties the backend's category reply and checks the screen still opens with nothing
 * listed and no crash.
 */
package com.quarerio.www.ui.ui.sort;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarerio.www.R;
import com.quarerio.www.backend.BackendRunner;
import com.quarerio.www.host.Phone;
import com.quarerio.www.ui.activity.GoodsListActivity;
import com.quarerio.www.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(BackendRunner.class)
public class ActivitySortTest {
    private final Phone phone = new Phone();

    /**
     * Depth-first walk in child order; isShown() leaves out views that are not on screen, so only
     * visible labels count.
     */
    private static void texts(View v, List<String> out) {
        if (v.getId() == R.id.tv_text && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        // The instanceof check in the loop condition stops the recursion at leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private List<String> shown() {
        List<String> out = new ArrayList<>();
        // Starts at the decor view so every part of the window is searched.
        texts(phone.top().getWindow().getDecorView(), out);
        return out;
    }

    /** Hot top categories on the left, the chosen one's hot sub-categories on the right, one opens its goods. */
    @Test
    public void leftListRightGridToGoods() {
        Phone.logIn("", 0);
        phone.launch(MainActivity.class);
        phone.tap("ll_sort");
        assertEquals(ActivitySort.class, phone.top().getClass());
        // Left-list labels come first, then the grid labels of the category chosen by default.
        assertEquals(Arrays.asList("乳品", "零食", "进口", "奶酪", "酸奶"), shown());
        phone.tap("零食");
        assertEquals(Arrays.asList("乳品", "零食", "进口", "坚果"), shown());
        // The right list's first row title repeats the chosen category.
        assertEquals("零食", Phone.rows(phone.top().findViewById(R.id.rv_right), R.id.tv_title).get(0));
        phone.tap("坚果");
        Activity list = phone.top();
        assertEquals(GoodsListActivity.class, list.getClass());
        assertEquals("坚果", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("每日坚果", "夏威夷果"), Phone.rows(list.findViewById(R.id.recyclerView), R.id.tv_title));
    }

    /** No hot category: the screen opens with nothing listed. */
    @Test
    public void noHotCategory() {
        Phone.logIn("", 0);
        // Taken before launch so any throwable recorded during it ends up in this list.
        List<Throwable> crashes = Phone.crashes();
        // Replaces the whole result array with an empty one; cleared in finally so other tests get
        // normal replies.
        BackendRunner.backend().edit.put("mdc/category/categoryList", json -> json.replaceFirst("\"result\":\\[.*]", "\"result\":[]"));
        try {
            phone.launch(ActivitySort.class);
        } finally {
            BackendRunner.backend().edit.clear();
        }
        assertEquals(ActivitySort.class, phone.top().getClass());
        assertEquals(Collections.emptyList(), shown());
        assertEquals(Collections.emptyList(), crashes);
    }
}
