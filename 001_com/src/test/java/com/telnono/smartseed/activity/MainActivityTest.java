/*
 * Tests MainActivity as a logged-in user. The bottom bar picks pager pages while a swipe leaves
 * the page unchanged. Broadcasts hide and show the bar and start the crop screens or the login
 * screen, and Back asks before exiting. The second test logs the same number in from another
 * device; the running activity then shows a dialog whose buttons open password reset or clear the
 * saved user and go to login. Every broadcast is followed by an idle so its effect is in place
 * before it is checked.
 */
package com.telnono.smartseed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telnono.server.ApiServer;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.activity.service.CropConfigActivity;
import com.telnono.smartseed.activity.service.CropManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsFromBarBroadcastsAndBackAsksBeforeExit() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000041");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        activity.findViewById(R.id.rb_about).performClick();
        // rb_about selects page 3 and rb_service selects page 1.
        assertEquals(3, pager.getCurrentItem());
        activity.findViewById(R.id.rb_service).performClick();
        assertEquals(1, pager.getCurrentItem());
        long t = SystemClock.uptimeMillis();
        // A right-to-left drag from x 900 to x 100 within 100 ms. The page must still be 1
        // afterwards, so swiping is expected not to change pages.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 900, 500, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 500, 0));
        assertEquals(1, pager.getCurrentItem());

        View bar = activity.findViewById(R.id.rg_bar);
        activity.sendBroadcast(new Intent("ACTION_HIDE_TAB"));
        TestSupport.idle();
        assertEquals(View.GONE, bar.getVisibility());
        activity.sendBroadcast(new Intent("ACTION_SHOW_TAB"));
        TestSupport.idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The show and hide broadcasts start nothing. This also keeps the started-activity queue
        // empty, so the next reads return the intents from the crop broadcasts.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.sendBroadcast(new Intent("com.telnono.seedcount.add.crop"));
        TestSupport.idle();
        assertEquals(CropManagerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // crop_name and crop_type must reach CropConfigActivity unchanged.
        activity.sendBroadcast(new Intent("com.telnono.seedcount.add.crop.breed").putExtra("crop_name", "水稻").putExtra("crop_type", 2));
        TestSupport.idle();
        Intent breed = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropConfigActivity.class.getName(), breed.getComponent().getClassName());
        assertEquals("水稻", breed.getStringExtra("crop_name"));
        assertEquals(2, breed.getIntExtra("crop_type", 0));
        activity.sendBroadcast(new Intent("ACRION_LOGIN_TIME_OUT"));
        TestSupport.idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The first Back shows the notice dialog and cancel keeps the activity open. A second Back
        // followed by confirm finishes it.
        activity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出应用吗？", ((TextView) ask.findViewById(R.id.tv_notice_content)).getText().toString());
        ask.findViewById(R.id.tv_notice_cancle).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void replacedTokenShowsDialogWhoseButtonsResetOrLogOut() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000042");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        TestSupport.idle();
        // Clears dialogs left from startup so the dialog found later is the one caused by the
        // second login.
        ShadowDialog.reset();

        // Requests a code, then logs in with it under another device id. Answer code 0 means that
        // login was accepted.
        TestSupport.api().getCode("{\"mobile\":\"13800000042\"}").blockingFirst();
        assertEquals(0, TestSupport.api().loginNew("13800000042", EncryptUtils.encryptMD5ToString(TestSupport.PASSWORD),
                ApiServer.latestCode("13800000042"), "other-device").blockingFirst().getCode());
        // After this idle the running activity must be showing a dialog, with no user action in
        // between.
        TestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_token_modify_pswd).performClick();
        Intent reset = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgetPswActivity.class.getName(), reset.getComponent().getClassName());
        // The reset screen is opened with action ACTION_MODIFY_PSWD.
        assertEquals("ACTION_MODIFY_PSWD", reset.getAction());

        ShadowDialog.reset();
        // A pause and resume must show the dialog again, which lets the test try the other button.
        controller.pause().resume();
        TestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_token_login).performClick();
        // Logging out empties the saved USER entry. LoginActivity is started from the application
        // rather than the activity, so it is read from the application's shadow.
        assertTrue(SPUtils.getInstance().getString("USER").isEmpty());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The dialog is dismissed after the logout click.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
