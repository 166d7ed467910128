/*
 * Logs in a user against the local ApiServer and opens the year-rent form with way_id "11" and
 * DEV_TYPE_ID 1. It checks that each missing field raises its toast in field order: the unit name
 * first, then the phone once unit, address and name are filled. It then picks the third year
 * option and submits. It expects ApplySuccessActivity to start, the form to finish, and the server
 * to have recorded the way, the years, the company and the device type.
 */
package com.telnono.smartseed.activity;

import static com.telnono.smartseed.activity.BuyDetailsActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.telnono.server.ApiServer;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplyYearCostActivityTest {

    @Test
    public void yearRentFormChecksFieldsAndSendsTheApplication() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13900000002");
        ApplyYearCostActivity activity = Robolectric.buildActivity(ApplyYearCostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ApplyYearCostActivity.class)
                        .putExtra("way_id", "11").putExtra("DEV_TYPE_ID", 1)).setup().get();
        // This click is BuyDetailsActivityTest's helper, which runs the main looper after each
        // click so that ButterKnife's debounce lets the next click through.
        click(activity.findViewById(R.id.mTvOK));
        assertEquals("请输入单位名称", TestSupport.toast());

        ((EditText) activity.findViewById(R.id.mEtUnit)).setText("农科院");
        ((EditText) activity.findViewById(R.id.mEtAddress)).setText("杭州市西湖区");
        ((EditText) activity.findViewById(R.id.mEtName)).setText("张三");
        click(activity.findViewById(R.id.mTvOK));
        assertEquals("请输入联系电话", TestSupport.toast());

        ((EditText) activity.findViewById(R.id.mEtPhone)).setText("13900000002");
        click(activity.findViewById(R.id.mTvYear));
        // The year choices appear in a ListPopupWindow, where index 2 is the third entry; it shows
        // as "3年" and is sent as rent_year 3.
        android.widget.ListPopupWindow years = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        years.performItemClick(2);
        assertEquals("3年", ((android.widget.TextView) activity.findViewById(R.id.mTvYear)).getText().toString());
        click(activity.findViewById(R.id.mTvOK));
        // idle lets the submit request finish on the io thread and runs its posted result before
        // the started activity is checked.
        TestSupport.idle();

        assertEquals(ApplySuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The application at index 0 is taken as the one this test sent.
        JsonObject sent = ApiServer.applies().get(0);
        assertEquals("11", sent.get("way_id").getAsString());
        assertEquals(3, sent.get("rent_year").getAsInt());
        assertEquals("农科院", sent.get("company").getAsString());
        assertEquals(1, sent.get("dev_id").getAsInt());
    }
}
