/*
 * Robolectric tests of ModuleUpdater, which downloads a plugin APK from the test ApiServer,
 * installs it through RePlugin and starts its MainActivity with the logged-in user. Before each
 * test, the setup starts the server, logs in, grants storage permissions and opens the host
 * MainActivity. Helpers download a given version, publish a release record, tap the first home
 * feature row, check the plugin launch or answer the notice dialog showing. Each asynchronous step
 * is followed by TestSupport.idle(), so downloads and callbacks finish before anything is
 * asserted.
 */
package com.telnono.smartseed.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qihoo360.replugin.RePlugin;
import com.telnono.server.ApiServer;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.activity.LoginActivity;
import com.telnono.smartseed.activity.MainActivity;
import com.telnono.smartseed.bean.UserInfo;
import com.telnono.smartseed.fragments.FragmentFristTest;
import com.telnono.smartseed.paths.AppConstants.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ModuleUpdaterTest {
    /**
     * Serves as the plugin package, the APK file name and the prefix of the launched activity's
     * class name.
     */
    private static final String PLUGIN = "com.telnono.smart.seedcount";
    /**
     * The logged-in user whose id and token the plugin launch intent must carry.
     */
    private UserInfo user;
    private MainActivity main;
    /**
     * Root view of the first attached fragment, where rv_home_feature holds the module entries.
     */
    private View home;

    @Before
    public void openHome() throws Exception {
        // Server and login come before the activity is created, so MainActivity starts with a
        // stored user.
        TestSupport.startServer();
        user = TestSupport.login("13800000011");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.setupActivity(MainActivity.class);
        // Lets the main looper finish pending work before the fragment's view is read.
        TestSupport.idle();
        home = main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    private void download(int version) throws Exception {
        // The URL is BASE + "apk/" + version + "/" + PLUGIN + ".apk"; for example, version 2 gives
        // BASE + "apk/2/com.telnono.smart.seedcount.apk".
        ModuleUpdater.getInstance().downloadAndInstall(main, PLUGIN, ApiServer.BASE + "apk/" + version + "/" + PLUGIN + ".apk");
        TestSupport.idle();
    }

    /**
     * Publishes a release record on the server; for example, release(3, true) gives version_code
     * 3, version_name "1.0.3" and is_force true, which decides whether a tap updates without
     * asking.
     */
    private static void release(int version, boolean force) {
        ApiServer.release("{\"app_package_name\":\"" + PLUGIN + "\",\"version_code\":" + version + ",\"version_name\":\"1.0."
                + version + "\",\"is_force\":" + force + ",\"create_time\":\"2025-01-10 10:00:00\",\"describe\":\"<p>新版本</p>\"}");
    }

    private void tapModule() throws Exception {
        FragmentFristTest.row(home, R.id.rv_home_feature, 0).performClick();
        TestSupport.idle();
    }

    /** The plugin's MainActivity was started with the stored user's id and token. */
    private void assertPluginStarted() {
        // getNextStartedActivity consumes the intent, so each call checks one new launch and
        // returns null when nothing new was started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PLUGIN + ".MainActivity", intent.getComponent().getClassName());
        // KEY_USER is a JSON string; only its currentUserId and token are compared.
        JsonObject sent = new JsonParser().parse(intent.getStringExtra("KEY_USER")).getAsJsonObject();
        assertEquals(user.getUserId(), sent.get("currentUserId").getAsString());
        assertEquals(user.getToken(), sent.get("token").getAsString());
    }

    /** Clicks a button of the notice showing now, after checking its text. */
    private void answerNotice(int text, int button) {
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // text is a string resource id, compared with the notice's content; button is a view id
        // such as tv_notice_cancle or tv_notice_confirm.
        assertEquals(main.getString(text), ((TextView) notice.findViewById(R.id.tv_notice_content)).getText().toString());
        notice.findViewById(button).performClick();
    }

    @Test
    public void firstUseDownloadsInstallsAndStartsPlugin() throws Exception {
        // Version 9 ends in the download_failed toast, with nothing installed and nothing started.
        download(9);
        assertEquals(main.getString(R.string.download_failed), TestSupport.toast());
        assertNull(RePlugin.getPluginInfo(PLUGIN));
        assertNull(shadowOf(main).getNextStartedActivity());

        // With no plugin installed, a tap downloads and installs version 2 into Paths.pluginDir
        // and then starts it.
        tapModule();
        assertTrue(new File(Paths.pluginDir, PLUGIN + ".apk").isFile());
        assertEquals(2, RePlugin.getPluginInfo(PLUGIN).getVersion());
        assertPluginStarted();
    }

    @Test
    public void laterUseUpdatesForcedOrAskedVersionsThenStarts() throws Exception {
        download(2);
        assertPluginStarted();
        tapModule(); // up to date
        // An up-to-date plugin starts without a notice.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertPluginStarted();

        // A forced release is installed on tap without asking; cancelling the restart notice still
        // starts the plugin.
        release(3, true);
        tapModule(); // forced: downloaded without asking
        assertEquals(3, RePlugin.getPluginInfo(PLUGIN).getVersion());
        answerNotice(R.string.need_reopen, R.id.tv_notice_cancle);
        assertPluginStarted();

        // An optional release first asks with has_new_version, and until confirmed the version
        // stays 3 and nothing starts.
        release(4, false);
        tapModule(); // optional: asked first
        assertEquals(3, RePlugin.getPluginInfo(PLUGIN).getVersion());
        assertNull(shadowOf(main).getNextStartedActivity());
        answerNotice(R.string.has_new_version, R.id.tv_notice_confirm);
        // Lets the confirmed download finish before the version is checked.
        TestSupport.idle();
        assertEquals(4, RePlugin.getPluginInfo(PLUGIN).getVersion());
        answerNotice(R.string.need_reopen, R.id.tv_notice_cancle);
        assertPluginStarted();
    }

    @Test
    public void reinstallAsksToRestart() throws Exception {
        download(2);
        assertPluginStarted();
        // Installing the same version again shows the restart notice; confirming it starts
        // LoginActivity through the application and closes the notice.
        download(2);
        answerNotice(R.string.need_reopen, R.id.tv_notice_confirm);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void preloadGoesThroughInstalledPlugins() throws Exception {
        // Preloading with nothing installed must pass without error, and again after an install,
        // before launchPlugin starts the plugin directly.
        ModuleUpdater.getInstance().preloadPlugins();
        download(2);
        assertPluginStarted();
        ModuleUpdater.getInstance().preloadPlugins();
        ModuleUpdater.getInstance().launchPlugin(main, PLUGIN);
        assertPluginStarted();
    }
}
