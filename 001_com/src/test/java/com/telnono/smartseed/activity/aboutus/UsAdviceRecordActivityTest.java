/*
 * Checks the feedback record screen. Twelve entries are sent through the API, the screen is opened
 * from the feedback form's record icon, and the test checks its first page, load-more paging, a
 * retry after a failed load, and multi-select deletion against the server's totals. send builds
 * the same request the form sends, and loadMore drags upward on the refresh layout. click and
 * toast come from UsAdviceActivityTest.
 */
package com.telnono.smartseed.activity.aboutus;

import static com.telnono.smartseed.activity.aboutus.UsAdviceActivityTest.click;
import static com.telnono.smartseed.activity.aboutus.UsAdviceActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.telnono.server.ApiServer;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.http.entity.AdviceApi;
import com.telnono.smartseed.http.entity.BaseApi;
import com.telnono.smartseed.http.entity.PageApi;
import com.telnono.smartseed.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UsAdviceRecordActivityTest {

    /** Sends feedback as UsAdviceActivity does: type 1-6, rate 1-4, one picture and one video. */
    public static void send(int type, int rate, String content) {
        // Each entry carries one picture link and one video link, both placed in picUrls; a row
        // below reports two attached items.
        AdviceApi advice = new AdviceApi();
        advice.setContent(content);
        advice.setFeedbackType(type);
        advice.setShowRate(rate);
        advice.setMobileEmail("a@b.cn");
        advice.setDevId("1");
        JSONObject pic = new JSONObject(), video = new JSONObject();
        pic.put("img_url", "http://127.0.0.1:18090/online/img/advice.png");
        video.put("video_url", "http://127.0.0.1:18090/online/files/advice.mp4");
        advice.setPicUrls(Arrays.asList(pic, video));
        TestSupport.api().feedback(advice.toJsonString()).blockingFirst();
    }

    @Test
    public void pagesShowsAndDeletesMyFeedback() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000018");
        // Types cycle as i % 6 + 1 and rates as i % 4 + 1, so the last entry, i = 11, has type 6
        // and rate 4. It is shown first, titled 其他问题 with frequency 一直出现.
        for (int i = 0; i < 12; i++) send(i % 6 + 1, i % 4 + 1, "反馈" + i);

        UsAdviceActivity form = Robolectric.setupActivity(UsAdviceActivity.class);
        click(form, R.id.iv_date);
        Intent opened = shadowOf(form).getNextStartedActivity();
        assertEquals(UsAdviceRecordActivity.class.getName(), opened.getComponent().getClassName());
        UsAdviceRecordActivity activity = Robolectric.buildActivity(UsAdviceRecordActivity.class, opened).setup().get();
        TestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.rv_advice_record);
        // The first page shows 10 of the 12 entries.
        assertEquals(10, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("1.其他问题", text(first, R.id.tv_record_title));
        assertEquals("反馈11", text(first, R.id.tv_record_content));
        assertEquals("出现频率：一直出现", text(first, R.id.tv_record_times));
        assertEquals("联系方式：a@b.cn", text(first, R.id.tv_record_contact));
        assertEquals("待解决", text(first, R.id.mTvProblemStatus));
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.rv_record_imgs)).getAdapter().getItemCount());

        list.scrollToPosition(9);
        ShadowLooper.idleMainLooper();
        View refresh = activity.findViewById(R.id.refresh_layout);
        // a load-more that fails is asked for again by the next pull (the restarted server holds the same 12)
        ApiServer.stop();
        loadMore(refresh);
        assertEquals(10, list.getAdapter().getItemCount());
        TestSupport.startServer();
        TestSupport.login("13800000018");
        for (int i = 0; i < 12; i++) send(i % 6 + 1, i % 4 + 1, "反馈" + i);
        // the screen's paging request keeps the token it was made with; the restarted server issued a new one
        Field pageApi = UsAdviceRecordActivity.class.getDeclaredField("pageApi"), token = BaseApi.class.getDeclaredField("token");
        pageApi.setAccessible(true);
        token.setAccessible(true);
        // Both fields are looked up with getDeclaredField, so setAccessible lets the test write
        // the token regardless of the fields' access modifiers.
        token.set(pageApi.get(activity), UserManager.getInstance().getUser().getToken());
        loadMore(refresh);
        // The retried pull brings the remaining 2 entries, giving 12.
        assertEquals(12, list.getAdapter().getItemCount());

        click(activity, R.id.tv_record_del);
        // Deleting with nothing selected shows the prompt to choose records (请选择要删除的记录).
        assertEquals("请选择要删除的记录", toast());
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        list.scrollBy(0, 200);
        // Row 0 is selected through its checkbox and row 1 by tapping the row itself, so both ways
        // of selecting are exercised.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_record_check).performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        click(activity, R.id.tv_record_del);
        TestSupport.idle();
        // 反馈11 and 反馈10 are removed, leaving 10 rows with 反馈9 at the top; the server total below
        // agrees.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        assertEquals("反馈9", text(list.getChildAt(0), R.id.tv_record_content));
        assertEquals(10, TestSupport.api().getFeedback(new Gson().toJson(new PageApi())).blockingFirst().getData().getTotal());
    }

    /**
     * Sends a down event at y 400, moves to 300 and then 100, and lifts at 100, all at x 100 with
     * one timestamp. This 300-pixel upward drag makes the refresh layout load more, and
     * TestSupport.idle then lets the request complete.
     */
    private static void loadMore(View refresh) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        TestSupport.idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
