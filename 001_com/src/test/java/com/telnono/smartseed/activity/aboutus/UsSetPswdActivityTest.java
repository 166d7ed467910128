/*
 * Checks the password change screen against the server. The logged-in phone is shown, a password
 * that breaks the rule is refused, and a valid one replaces the old password, which login results
 * then confirm. The second test first stores the old password in plain text under PSW, and the
 * change must still succeed.
 */
package com.telnono.smartseed.activity.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UsSetPswdActivityTest {

    @Test
    public void changesPasswordOfTheLoggedInUser() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000031");
        UsSetPswdActivity activity = Robolectric.setupActivity(UsSetPswdActivity.class);
        assertEquals("13800000031", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_new_pswd)).setText("onlyletters");
        activity.findViewById(R.id.bt_save).performClick();
        TestSupport.idle();
        // onlyletters has 11 letters but no digit, so it breaks the stated rule of at least 8
        // characters with both letters and digits.
        assertEquals("密码不少于8位，且须同时包含字母和数字", TestSupport.toast());
        // After the refusal the screen stays open, so the next password is typed into the same
        // activity.
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_new_pswd)).setText("changed77");
        activity.findViewById(R.id.bt_save).performClick();
        TestSupport.idle();
        assertEquals("修改成功", TestSupport.toast());
        assertTrue(activity.isFinishing());
        // loginCode gives -1 for the old password and 0 for the new one, showing that the change
        // reached the server.
        assertEquals(-1, TestSupport.loginCode("13800000031", TestSupport.PASSWORD));
        assertEquals(0, TestSupport.loginCode("13800000031", "changed77"));
    }

    @Test
    public void changesPasswordAnOlderVersionKeptInPlainText() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000032");
        SPUtils.getInstance().put("PSW", TestSupport.PASSWORD);
        UsSetPswdActivity activity = Robolectric.setupActivity(UsSetPswdActivity.class);
        ((EditText) activity.findViewById(R.id.et_new_pswd)).setText("changed77");
        activity.findViewById(R.id.bt_save).performClick();
        TestSupport.idle();
        assertEquals("修改成功", TestSupport.toast());
        assertEquals(0, TestSupport.loginCode("13800000032", "changed77"));
    }
}
