/*
 * Drives the about screen under Robolectric from its version label, through the feature history
 * list, to one entry's detail page. Each screen's started Intent is passed into the next built
 * activity. Only these values are checked: the version text, the item count, the first row's title
 * and the detail description.
 */
package com.telnono.smartseed.activity.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsAboutActivityTest {

    @Test
    public void showsVersionAndHistoryWithDescriptions() throws Exception {
        TestSupport.startServer();
        UsAboutActivity about = Robolectric.setupActivity(UsAboutActivity.class);
        assertEquals("当前版本:3.0.14", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.tv_about_feature).performClick();

        AppFeatureActivity history = Robolectric.buildActivity(AppFeatureActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        TestSupport.idle();
        RecyclerView list = history.findViewById(R.id.rv_feature_);
        // A RecyclerView creates no child rows until it is measured and laid out, so without these
        // two calls getChildAt would return null; the 1080 by 1920 bounds give room for the rows
        // read below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("版本 3.0.14", ((TextView) list.getChildAt(0).findViewById(R.id.tv_ver_title)).getText().toString());
        // Clicking the second row, not the first, opens the entry whose description mentions the
        // added demo video (新增演示视频).
        list.getChildAt(1).performClick();

        Intent detail = shadowOf(history).getNextStartedActivity();
        AppFeatureDetailActivity page = Robolectric.buildActivity(AppFeatureDetailActivity.class, detail).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.tv_ver_desc)).getText().toString().contains("新增演示视频"));
    }
}
