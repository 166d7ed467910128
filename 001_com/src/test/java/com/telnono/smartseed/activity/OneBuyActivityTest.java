/*
 * Checks that the purchase form moves on only when the server accepts the request. Way id 21 gets
 * an error toast and the form stays open. Way id 12 opens ApplySuccessActivity, finishes the form
 * and is stored by the server. The fill helper starts the form with the way_id and DEV_TYPE_ID
 * extras, fills unit, address, name and phone, and taps OK without idling, so each caller decides
 * when the reply is processed.
 */
package com.telnono.smartseed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OneBuyActivityTest {

    private static OneBuyActivity fill(String wayId) {
        OneBuyActivity activity = Robolectric.buildActivity(OneBuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OneBuyActivity.class)
                        .putExtra("way_id", wayId).putExtra("DEV_TYPE_ID", 1)).setup().get();
        ((EditText) activity.findViewById(R.id.mEtUnit)).setText("农科院");
        ((EditText) activity.findViewById(R.id.mEtAddress)).setText("杭州市西湖区");
        ((EditText) activity.findViewById(R.id.mEtName)).setText("张三");
        ((EditText) activity.findViewById(R.id.mEtPhone)).setText("13900000003");
        activity.findViewById(R.id.mTvOK).performClick();
        return activity;
    }

    @Test
    public void successPageFollowsTheAnswer() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13900000003");
        OneBuyActivity refused = fill("21");
        TestSupport.idle();
        assertEquals("购买方式不存在", TestSupport.toast());
        assertNull(shadowOf(refused).getNextStartedActivity());
        assertFalse(refused.isFinishing());

        OneBuyActivity accepted = fill("12");
        // Nothing has started before the idle, so the success page follows the server's answer and
        // not the click itself.
        assertNull(shadowOf(accepted).getNextStartedActivity());
        TestSupport.idle();
        assertEquals(ApplySuccessActivity.class.getName(), shadowOf(accepted).getNextStartedActivity().getComponent().getClassName());
        assertTrue(accepted.isFinishing());
        // The first request the server stored carries way_id 12.
        assertEquals("12", ApiServer.applies().get(0).get("way_id").getAsString());
    }
}
