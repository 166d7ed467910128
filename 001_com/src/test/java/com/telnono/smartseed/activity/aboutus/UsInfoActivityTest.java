/*
 * Checks editing the user's nickname and company from the profile screen. Each row opens
 * ModifyMsgActivity with its own modify type, a blank nickname is refused, and saved values appear
 * on the profile once it resumes. A fresh login through the API then confirms that the server
 * stored both values. The profile is held as an ActivityController so it can be paused and resumed
 * between edits.
 */
package com.telnono.smartseed.activity.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class UsInfoActivityTest {

    @Test
    public void editsCompanyAndNicknameShownOnReturn() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000081");
        ActivityController<UsInfoActivity> info = Robolectric.buildActivity(UsInfoActivity.class).setup();
        // A new user has no company, which is shown as 未设置.
        assertEquals("未设置", text(info, R.id.tv_info_company));

        // open checks the modify type extra: 1 for the nickname row and 0 for the company row.
        ModifyMsgActivity nick = open(info, R.id.cl_info_nick, 1);
        ((EditText) nick.findViewById(R.id.et_edit_new)).setText(" ");
        nick.findViewById(R.id.btn_edit_save).performClick();
        TestSupport.idle();
        // A single space is rejected, and the edit screen stays open.
        assertFalse(nick.isFinishing());
        ((EditText) nick.findViewById(R.id.et_edit_new)).setText("小麦王");
        nick.findViewById(R.id.btn_edit_save).performClick();
        TestSupport.idle();
        assertEquals("修改成功", TestSupport.toast());
        assertTrue(nick.isFinishing());

        ModifyMsgActivity company = open(info, R.id.cl_info_company, 0);
        ((EditText) company.findViewById(R.id.et_edit_new)).setText("种业研究所");
        company.findViewById(R.id.btn_edit_save).performClick();
        TestSupport.idle();
        // Pausing and resuming the profile makes it show the edited values; the asserts below
        // depend on that refresh.
        info.pause().resume();
        assertEquals("小麦王", text(info, R.id.tv_info_nick));
        assertEquals("种业研究所", text(info, R.id.tv_info_company));
        // Logging in again with the MD5 of the test password and the stored UUID returns the
        // server's user record, so the check does not depend on the app's cached user.
        UserInfo stored = TestSupport.api().loginNew("13800000081", EncryptUtils.encryptMD5ToString(TestSupport.PASSWORD), "",
                SPUtils.getInstance().getString("UUID")).blockingFirst().getData();
        assertEquals("小麦王", stored.getNickName());
        assertEquals("种业研究所", stored.getCompany());
    }

    /**
     * Clicks the row and asserts that the started Intent's KEY_MODIFY_TYPE equals type, with -1
     * returned if the extra is absent. Then builds the edit activity from that Intent.
     */
    private static ModifyMsgActivity open(ActivityController<UsInfoActivity> info, int row, int type) {
        info.get().findViewById(row).performClick();
        Intent intent = shadowOf(info.get()).getNextStartedActivity();
        assertEquals(type, intent.getIntExtra("KEY_MODIFY_TYPE", -1));
        return Robolectric.buildActivity(ModifyMsgActivity.class, intent).setup().get();
    }

    private static String text(ActivityController<UsInfoActivity> info, int id) {
        return ((TextView) info.get().findViewById(id)).getText().toString();
    }
}
