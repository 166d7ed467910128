/*
 * Searches the count list by breed name. Twelve 郑麦 counts and two 济麦 counts are saved; a keyword
 * is typed and sent with the search IME action, and the RecyclerView's item count is checked after
 * each load. The server is started inside the test, as this class has no @Before.
 */
package com.telnono.smart.seedcount.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.telnono.smart.seedcount.PluginTestRunner;
import com.telnono.smart.seedcount.R;
import com.telnono.smart.seedcount.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(PluginTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchActivityTest {

    @Test
    public void searchesByBreedPageByPageAndANewKeywordStartsOver() throws Exception {
        TestSupport.startServer();
        String user = TestSupport.login("13800000031");
        TestSupport.counts(user, 12, "小麦  郑麦9023(15)", "2024-05-06 10:00:00");
        TestSupport.counts(user, 2, "小麦  济麦22", "2024-05-07 10:00:00");
        SearchActivity activity = TestSupport.open(SearchActivity.class, user);
        EditText box = activity.findViewById(R.id.et_search);
        RecyclerView list = activity.findViewById(R.id.rv_search_list);

        box.setText("郑麦");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle();
        // The first search shows 10 of the 12 matches; loading more adds the other 2.
        assertEquals(10, list.getAdapter().getItemCount());
        TestSupport.loadMore(activity.findViewById(R.id.refresh_layout));
        assertEquals(12, list.getAdapter().getItemCount());

        box.setText("济麦");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle();
        // The count is 2, not 14: a new keyword replaces the earlier results instead of adding to
        // them.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
