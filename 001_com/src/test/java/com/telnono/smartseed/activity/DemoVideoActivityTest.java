/*
 * Drives the demo video screen as a logged-in user against the local test server and checks the
 * second list row. It covers the row's title, the video address inside the HTML loaded into the
 * row's WebView, the detail label that expands and collapses the description, and what happens
 * when the page's WebChromeClient hands over a full-screen view. The server is started and the
 * user logged in before the activity is set up, so the list can be filled from the server.
 */
package com.telnono.smartseed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.fragments.FragmentFristTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DemoVideoActivityTest {

    @Test
    public void listsVideosExpandsTextAndTurnsForFullScreen() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000061");
        DemoVideoActivity activity = Robolectric.setupActivity(DemoVideoActivity.class);
        // Runs pending work so the list rows exist before row 1 is looked up.
        TestSupport.idle();
        View root = activity.getWindow().getDecorView();
        View row = FragmentFristTest.row(root, R.id.rv_video_list, 1);
        assertEquals("2.设备绑定演示", ((TextView) row.findViewById(R.id.tv_video_title)).getText().toString());
        WebView web = row.findViewById(R.id.webview_video);
        // The video is embedded in HTML passed to loadData, so the test searches that data for the
        // src attribute instead of checking a loaded URL.
        assertTrue(shadowOf(web).getLastLoadData().data.contains("src=\"http://127.0.0.1:18090/online/video/bind.mp4\""));

        TextView detail = row.findViewById(R.id.tv_video_detail), content = row.findViewById(R.id.tv_video_content);
        // The first click expands: the label becomes video_content and the description may span
        // more than one line. The second click reverses both, back to detail and a single line.
        detail.performClick();
        assertEquals(activity.getString(R.string.video_content), detail.getText().toString());
        assertTrue(content.getMaxLines() > 1);
        detail.performClick();
        assertEquals(activity.getString(R.string.detail), detail.getText().toString());
        assertEquals(1, content.getMaxLines());

        View player = new View(activity);
        // Calls onShowCustomView directly with an empty callback, as a WebView does when a video
        // goes full screen. The activity must then switch to landscape, put the given view first
        // in fl_video_container and hide group_video.
        shadowOf(web).getWebChromeClient().onShowCustomView(player, () -> { });
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(player, ((android.view.ViewGroup) activity.findViewById(R.id.fl_video_container)).getChildAt(0));
        assertEquals(View.GONE, activity.findViewById(R.id.group_video).getVisibility());
    }
}
