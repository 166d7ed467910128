/*
 * Checks changing the logged-in user's phone number. A malformed number and a number registered to
 * another account are refused with their messages, and a valid new number updates both the cached
 * user and the server login.
 */
package com.telnono.smartseed.activity.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsSetTelActivityTest {

    @Test
    public void changesPhoneNumberThroughUserEdit() throws Exception {
        TestSupport.startServer();
        TestSupport.register("13800000092");
        TestSupport.login("13800000091");
        UsSetTelActivity activity = Robolectric.setupActivity(UsSetTelActivity.class);

        // 2380000009 has ten digits and starts with 2, so it fails the format check.
        assertEquals("手机号格式不正确", save(activity, "2380000009"));
        assertEquals("该手机号已注册", save(activity, "13800000092"));
        assertFalse(activity.isFinishing());

        assertEquals("修改成功", save(activity, "13900000091"));
        assertTrue(activity.isFinishing());
        assertEquals("13900000091", UserManager.getInstance().getUser().getMobile());
        assertEquals(0, TestSupport.loginCode("13900000091", TestSupport.PASSWORD));
    }

    /**
     * Types tel, taps save, waits with TestSupport.idle and returns the latest toast text.
     */
    private static String save(UsSetTelActivity activity, String tel) throws Exception {
        ((EditText) activity.findViewById(R.id.et_new_tel)).setText(tel);
        activity.findViewById(R.id.bt_save).performClick();
        TestSupport.idle();
        return TestSupport.toast();
    }
}
