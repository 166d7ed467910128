/*
 * Resets a registered account's password through the SMS-code screen, with the phone number passed
 * in the KEY_MOBILE extra. A deliberately wrong code gets an error toast and leaves the screen
 * open. The real code gets a success toast and finishes the screen, and from then on only the new
 * password gets login code 0.
 */
package com.telnono.smartseed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.telnono.server.ApiServer;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForgetPswActivityTest {

    @Test
    public void resetsPasswordWithSmsCode() throws Exception {
        TestSupport.startServer();
        TestSupport.register("13800000021");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPswActivity.class).putExtra("KEY_MOBILE", "13800000021");
        ForgetPswActivity activity = Robolectric.buildActivity(ForgetPswActivity.class, intent).setup().get();
        activity.findViewById(R.id.bt_get_code).performClick();
        TestSupport.idle();
        // Reads the code the test server issued to this number, after idling so the request has
        // reached the server.
        String code = ApiServer.latestCode("13800000021");

        ((EditText) activity.findViewById(R.id.et_yzm)).setText(code.equals("000000") ? "111111" : "000000");
        ((EditText) activity.findViewById(R.id.et_pswd)).setText("newpass99");
        activity.findViewById(R.id.bt_save).performClick();
        TestSupport.idle();
        assertEquals("验证码错误", TestSupport.toast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_yzm)).setText(code);
        activity.findViewById(R.id.bt_save).performClick();
        TestSupport.idle();
        assertEquals("密码重置成功", TestSupport.toast());
        assertTrue(activity.isFinishing());
        // loginCode returns the server's answer code. The old password now gets -1 and the new one
        // gets 0, which shows the reset reached the server.
        assertEquals(-1, TestSupport.loginCode("13800000021", TestSupport.PASSWORD));
        assertEquals(0, TestSupport.loginCode("13800000021", "newpass99"));
    }
}
