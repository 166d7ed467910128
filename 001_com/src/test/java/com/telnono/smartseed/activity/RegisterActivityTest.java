/*
 * Walks through registration starting from the login screen. The phone number typed on the login
 * screen carries over to RegisterActivity through the intent it starts, and a code is requested
 * for it. Submits then fail in turn on a weak password, a wrong code and an already registered
 * number, before a valid submit succeeds and the new account can log in. Number 13800000012 is
 * registered first so the duplicate check has an existing account to hit.
 */
package com.telnono.smartseed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.telnono.server.ApiServer;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Test
    public void registersWithSmsCodeThenLogsIn() throws Exception {
        TestSupport.startServer();
        TestSupport.register("13800000012");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000011");
        login.findViewById(R.id.tv_register).performClick();
        // The intent LoginActivity started is used to build RegisterActivity, so its extras reach
        // the new screen as they were.
        Intent intent = shadowOf(login).getNextStartedActivity();
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        assertEquals("13800000011", ((EditText) activity.findViewById(R.id.et_phone)).getText().toString());

        activity.findViewById(R.id.bt_get_code).performClick();
        TestSupport.idle();
        String code = ApiServer.latestCode("13800000011");
        assertEquals("验证码已发送", TestSupport.toast());
        // 12345678 is eight characters long but has no letter, so it breaks the rule the toast
        // states.
        assertEquals("密码不少于8位，且须同时包含字母和数字", submit(activity, "13800000011", code, "12345678"));
        assertEquals("验证码错误", submit(activity, "13800000011", code.equals("000000") ? "111111" : "000000", TestSupport.PASSWORD));
        // Submits the code that was sent to 13800000011 with the number that is already
        // registered; the toast reports the duplicate number.
        assertEquals("该手机号已注册", submit(activity, "13800000012", code, TestSupport.PASSWORD));
        assertFalse(activity.isFinishing());

        assertEquals("注册成功", submit(activity, "13800000011", code, TestSupport.PASSWORD));
        assertTrue(activity.isFinishing());
        assertEquals(0, TestSupport.loginCode("13800000011", TestSupport.PASSWORD));
    }

    /**
     * Resets toasts, fills phone, code and password, clicks register, idles and returns the latest
     * toast text.
     */
    private static String submit(RegisterActivity activity, String phone, String code, String password) throws Exception {
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_yzm)).setText(code);
        ((EditText) activity.findViewById(R.id.et_pswd)).setText(password);
        activity.findViewById(R.id.bt_register).performClick();
        TestSupport.idle();
        return TestSupport.toast();
    }
}
