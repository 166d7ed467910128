/*
 * Checks the "me" tab of the main screen in two tests. The first binds one device, then checks the
 * user header and the device count. It then clicks six entries in turn and expects each to start
 * its own screen, with the device entry carrying a one-item device list. The second confirms the
 * logout dialog, then expects the saved user to be cleared, the token gone and the login screen
 * started. openMeTab and meTab are shared helpers; meTab returns null if no FragmentUs is managed.
 */
package com.telnono.smartseed.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.activity.LoginActivity;
import com.telnono.smartseed.activity.MainActivity;
import com.telnono.smartseed.activity.UserCommentActivity;
import com.telnono.smartseed.activity.aboutus.UsAboutActivity;
import com.telnono.smartseed.activity.aboutus.UsAdviceActivity;
import com.telnono.smartseed.activity.aboutus.UsDevicesActivity;
import com.telnono.smartseed.activity.aboutus.UsInfoActivity;
import com.telnono.smartseed.activity.aboutus.UsSetActivity;
import com.telnono.smartseed.http.entity.BindDevice;
import com.telnono.smartseed.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentUsTest {

    @Test
    public void showsUserAndDeviceCountAndOpensEachEntry() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000051");
        BindDevice bind = new BindDevice();
        bind.setQrCode("SC20240001");
        // A code of 0 from the bind call is taken as the device having been accepted.
        assertEquals(0, TestSupport.api().bindDevice(bind.toJsonString()).blockingFirst().getCode());
        MainActivity activity = openMeTab();
        View tab = meTab(activity);

        assertEquals("未设置", text(tab, R.id.tv_name));
        assertEquals("13800000051", text(tab, R.id.tv_phone));
        // The count text reflects the single device bound above.
        assertEquals("共1台设备", text(tab, R.id.tv_total_num));
        // entries and screens are parallel arrays, so entries[i] must open screens[i]; reordering
        // one without the other breaks the loop.
        int[] entries = {R.id.cl_user_info, R.id.tv_us_device, R.id.tv_us_comment, R.id.tv_us_set, R.id.tv_us_advice, R.id.tv_us_about};
        Class<?>[] screens = {UsInfoActivity.class, UsDevicesActivity.class, UserCommentActivity.class, UsSetActivity.class,
                UsAdviceActivity.class, UsAboutActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tab.findViewById(entries[i]).performClick();
            // Posted click work runs first. getNextStartedActivity removes what it returns, so
            // each iteration sees only its own start.
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Index 1 is the device entry; its extra holds the one bound device.
            if (i == 1) assertEquals(1, ((List<?>) started.getSerializableExtra("KEY_USER_DEVICE")).size());
        }
    }

    @Test
    public void logoutDialogForgetsUserAndOpensLogin() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000052");
        MainActivity activity = openMeTab();
        meTab(activity).findViewById(R.id.tv_us_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_logout).performClick();
        ShadowLooper.idleMainLooper();

        // The saved USER string must be empty, not merely changed.
        assertTrue(SPUtils.getInstance().getString("USER").isEmpty());
        assertNull(UserManager.getInstance().getUser().getToken());
        // Login is started through the application, so it is read from the application's shadow,
        // not the activity's.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    private static MainActivity openMeTab() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.rb_about).performClick();
        TestSupport.idle();
        return activity;
    }

    private static View meTab(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof FragmentUs) return f.getView();
        return null;
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }
}
