/*
 * Tests the login screen. The agreement dialog appears on first start and stays away after
 * agreeing, while disagreeing finishes the screen. Empty fields and a wrong password produce
 * toasts, and the right password opens MainActivity and fills the session user. The saved password
 * lets a later start log in with one click. A number last logged in from another device is
 * accepted only with a valid SMS code. The submit helper returns the toast shown after each
 * attempt.
 */
package com.telnono.smartseed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telnono.server.ApiServer;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telnono.smartseed.app.MyApplication;
import com.telnono.smartseed.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void startsAtLoginAndAgreementShowsUntilAgreed() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertNotNull(activity.findViewById(R.id.et_phone));
        assertNotNull(activity.findViewById(R.id.et_pswd));
        // The agreement dialog is already showing right after setup, before any input.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());

        // Clears the recorded dialogs so the check below sees only what the second start shows.
        // After agreeing, there may be no dialog at all, so either null or not showing passes.
        ShadowDialog.reset();
        Robolectric.setupActivity(LoginActivity.class);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again == null || !again.isShowing());
    }

    @Test
    public void disagreeingClosesTheScreen() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void logsInWithRightPasswordOnlyAndAsksForEmptyFields() throws Exception {
        TestSupport.startServer();
        TestSupport.register("13800000001");
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);

        assertEquals("请输入手机号", submit(activity, "", "x"));
        assertEquals("请输入密码", submit(activity, "13800000001", ""));
        assertEquals("密码错误", submit(activity, "13800000001", "wrong1234"));
        // None of the three failed attempts may have started another activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        submit(activity, "13800000001", TestSupport.PASSWORD);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("13800000001", UserManager.getInstance().getUser().getMobile());
        // The session user comes from the server reply and must carry a non-empty token.
        assertFalse(UserManager.getInstance().getUser().getToken().isEmpty());

        // only the password's MD5 is kept, and the field it fills on the next start still logs in
        assertEquals(EncryptUtils.encryptMD5ToString(TestSupport.PASSWORD), SPUtils.getInstance().getString("PSW"));
        // Nothing is typed here, so the click relies on what the screen fills in from the saved
        // login.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        again.findViewById(R.id.bt_login).performClick();
        TestSupport.idle();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // a plain password that an older version kept fills the field and still logs in, and is kept as MD5 from then on
        SPUtils.getInstance().put("PSW", TestSupport.PASSWORD);
        LoginActivity older = Robolectric.setupActivity(LoginActivity.class);
        older.findViewById(R.id.bt_login).performClick();
        TestSupport.idle();
        assertEquals(MainActivity.class.getName(), shadowOf(older).getNextStartedActivity().getComponent().getClassName());
        // After this login the stored value is the MD5 again, not the plain text written above.
        assertEquals(EncryptUtils.encryptMD5ToString(TestSupport.PASSWORD), SPUtils.getInstance().getString("PSW"));
    }

    @Test
    public void newDeviceLogsInOnlyWithTheSmsCode() throws Exception {
        TestSupport.startServer();
        TestSupport.register("13800000002");
        // Logs the account in once under a different device id, with an empty verify code. As a
        // result, this test's device is the one that has to prove itself with an SMS code.
        TestSupport.api().loginNew("13800000002", EncryptUtils.encryptMD5ToString(TestSupport.PASSWORD), "", "other-device")
                .blockingFirst();
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // The code row stays hidden until a login is refused for needing a code.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_verify_code).getVisibility());

        assertEquals("请输入正确的验证码后登录", submit(activity, "13800000002", TestSupport.PASSWORD));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_verify_code).getVisibility());
        activity.findViewById(R.id.bt_get_code).performClick();
        TestSupport.idle();
        String code = ApiServer.latestCode("13800000002");
        assertNotNull(code);
        // The get-code button is disabled right after a code is sent.
        assertFalse(activity.findViewById(R.id.bt_get_code).isEnabled());

        ((EditText) activity.findViewById(R.id.et_yzm)).setText(code.equals("000000") ? "111111" : "000000");
        // A wrong code gets the same refusal as no code at all.
        assertEquals("请输入正确的验证码后登录", submit(activity, "13800000002", TestSupport.PASSWORD));
        ((EditText) activity.findViewById(R.id.et_yzm)).setText(code);
        submit(activity, "13800000002", TestSupport.PASSWORD);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Resets toasts first so a message from an earlier attempt is never returned. It then fills
     * both fields, clicks login, idles and returns the latest toast text.
     */
    private static String submit(LoginActivity activity, String phone, String password) throws Exception {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pswd)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
        TestSupport.idle();
        return TestSupport.toast();
    }
}
