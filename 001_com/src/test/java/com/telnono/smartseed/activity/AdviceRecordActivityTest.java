/*
 * Checks that AdviceRecordActivity opens with the title 反馈记录 and three laid-out rows, the third
 * reading 反馈内容, and that the back arrow finishes it.
 */
package com.telnono.smartseed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telnono.smartseed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdviceRecordActivityTest {

    @Test
    public void opensWithThreeEmptyRowsAndGoesBack() {
        AdviceRecordActivity activity = Robolectric.setupActivity(AdviceRecordActivity.class);
        assertEquals("反馈记录", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.mRvList);
        // getChildCount counts only the rows that are laid out, which works here because
        // setupActivity has made the activity visible.
        assertEquals(3, list.getChildCount());
        assertEquals("反馈内容", ((TextView) list.getChildAt(2)).getText().toString());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
