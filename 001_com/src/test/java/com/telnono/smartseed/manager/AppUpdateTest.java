/*
 * Runs the app update flow from the about tab against releases published on the test server. The
 * first check finds nothing newer and shows the latest-version toast. After a non-forced release
 * with version code 66, the check shows an UpdateDialog with the tag-free description, and
 * downloading broadcasts success with a file holding "66", then opens the unknown-app-sources
 * settings. A forced release with version code 67 whose download fails, because the server is
 * stopped, yields a fresh UpdateDialog. The last check is that an outside-dismissible dialog
 * closes on an outside touch.
 */
package com.telnono.smartseed.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.TextView;

import com.telnono.server.ApiServer;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.activity.MainActivity;
import com.telnono.smartseed.view.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void checkUpdateSaysLatestThenDownloadsNewerVersion() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000071");
        Application app = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted before the activity starts; the download later
        // writes the file this test reads.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.rb_about).performClick();
        TestSupport.idle();

        activity.findViewById(R.id.tv_us_update).performClick();
        TestSupport.idle();
        assertEquals("当前已是最新版本", TestSupport.toast());

        // version_code 66 makes this release newer, and is_force false marks it optional; the
        // describe HTML is expected to show as plain text.
        ApiServer.release("{\"app_package_name\":\"com.telnono.smartseed\",\"version_code\":66,\"version_name\":\"3.0.15\","
                + "\"is_force\":false,\"create_time\":\"2025-01-10 10:00:00\",\"describe\":\"<p>新增更换手机号</p>\"}");
        activity.findViewById(R.id.tv_us_update).performClick();
        TestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        // trim drops surrounding whitespace left after the paragraph tags are stripped.
        assertEquals("新增更换手机号", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString().trim());

        dialog.findViewById(R.id.iv_update_download).performClick();
        TestSupport.idle();
        Intent done = null;
        // Keeps the last download-success broadcast, if any; the path extra names the downloaded
        // file.
        for (Intent i : shadowOf(app).getBroadcastIntents()) if ("ACTION_APP_DOWNLOAD_SUCCESS".equals(i.getAction())) done = i;
        assertNotNull(done);
        // The file's content equals the release's version_code, 66.
        assertEquals("66", new String(Files.readAllBytes(new File(done.getStringExtra("KEY_FILE_PATH")).toPath())));
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).getNextStartedActivity().getAction());

        // a forced update whose download fails asks again
        ApiServer.release("{\"app_package_name\":\"com.telnono.smartseed\",\"version_code\":67,\"version_name\":\"3.0.16\","
                + "\"is_force\":true,\"create_time\":\"2025-02-10 10:00:00\",\"describe\":\"<p>必须更新</p>\"}");
        activity.findViewById(R.id.tv_us_update).performClick();
        TestSupport.idle();
        Dialog forced = ShadowDialog.getLatestDialog();
        // Stopping the server between showing the dialog and clicking download makes the download
        // fail.
        ApiServer.stop();
        forced.findViewById(R.id.iv_update_download).performClick();
        TestSupport.idle();
        Dialog again = ShadowDialog.getLatestDialog();
        // The identity check against forced proves a new dialog instance was shown, not the old
        // one left open.
        assertTrue(again != forced && again instanceof UpdateDialog && again.isShowing());

        UpdateDialog outside = new UpdateDialog(activity).setOutsideDismissible(true);
        outside.show();
        // ACTION_OUTSIDE at (0, 0) stands for a touch outside the window; with outside dismissal
        // on, it closes the dialog.
        outside.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(outside.isShowing());
    }
}
