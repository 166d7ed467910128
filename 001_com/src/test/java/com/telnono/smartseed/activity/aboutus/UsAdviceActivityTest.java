/*
 * Checks the feedback form end to end against the test server. A logged-in user with a bound
 * device picks a product type, problem kind and frequency, types content and contact, attaches a
 * picture and a video through faked picker results, and submits. The stored feedback is then read
 * back through the API to confirm its type, rate, text, contact and the split between picture and
 * video links. The static click and toast helpers are also used by the record screen test.
 */
package com.telnono.smartseed.activity.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.bean.AdviceBean;
import com.telnono.smartseed.http.entity.BindDevice;
import com.telnono.smartseed.http.entity.PageApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UsAdviceActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Each test starts from a fresh server with a logged-in user who has device TW20240001
        // bound, and with both storage permissions already granted.
        TestSupport.login("13800000008");
        BindDevice bind = new BindDevice();
        bind.setQrCode("TW20240001");
        TestSupport.api().bindDevice(new Gson().toJson(bind)).blockingFirst();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void sendsFeedbackWithProductTypeRatePicturesAndVideo() throws Exception {
        UsAdviceActivity activity = Robolectric.setupActivity(UsAdviceActivity.class);
        TestSupport.idle();

        click(activity, R.id.mTvSelectProduct);
        ListView products = popupList();
        // The popup lists two products, 种子计数 and 千粒重; performing a click at position 1 selects the
        // second one.
        assertEquals(2, products.getCount());
        assertEquals("种子计数", products.getItemAtPosition(0));
        assertEquals("千粒重", products.getItemAtPosition(1));
        products.performItemClick(null, 1, 1);

        click(activity, R.id.bt_submit);
        // Submitting before any content is typed shows the prompt asking for feedback content
        // (请输入反馈内容).
        assertEquals("请输入反馈内容", toast());

        click(activity, R.id.rb_advice_bug);
        // After the bug type is picked, the first radio group returns -1 from
        // getCheckedRadioButtonId, meaning none of its buttons is checked.
        assertEquals(-1, ((RadioGroup) activity.findViewById(R.id.rg_advice_one)).getCheckedRadioButtonId());
        click(activity, R.id.rb_advice_often);
        ((TextView) activity.findViewById(R.id.et_advice_content)).setText("计数偏少");
        // The counter shows typed characters over a limit of 200: the four characters of 计数偏少 give
        // 4/200.
        assertEquals("4/200", ((TextView) activity.findViewById(R.id.tv_content_num)).getText().toString());
        ((TextView) activity.findViewById(R.id.et_advice_account)).setText("a@b.cn");

        RecyclerView pics = activity.findViewById(R.id.rv_advice_img);
        // The first cell of the picture list opens the image picker, which pick answers below
        // under request code 12000.
        pics.getChildAt(0).performClick();
        pick(activity, 12000, "seed.png");
        click(activity, R.id.mIvAddVideo);
        // pick writes the same PNG bytes whatever the name, so clip.mp4 holds image data; the
        // stored video link is only checked for its .mp4 ending.
        pick(activity, 101, "clip.mp4");
        assertEquals(2, pics.getAdapter().getItemCount());
        // Once a video is attached, its add button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.mIvAddVideo).getVisibility());

        click(activity, R.id.bt_submit);
        TestSupport.idle();
        assertEquals("提交成功", toast());
        assertTrue(activity.isFinishing());

        // The server was fresh in setUp, so exactly one feedback entry exists; a default PageApi
        // is enough to list it.
        List<AdviceBean> sent = TestSupport.api().getFeedback(new Gson().toJson(new PageApi())).blockingFirst().getData().getList();
        assertEquals(1, sent.size());
        AdviceBean advice = sent.get(0);
        assertEquals(4, advice.getFeedbackType());
        assertEquals(3, advice.getShowRate());
        assertEquals("计数偏少", advice.getContent());
        assertEquals("a@b.cn", advice.getMobileEmail());
        assertEquals(1, advice.getPicUrls().size());
        assertTrue(advice.getVideoUrls().get(0).endsWith(".mp4"));
    }

    /**
     * Runs pending main-looper work before the click, so the click sees the UI state that earlier
     * posted work leaves behind.
     */
    static void click(Activity activity, int id) {
        ShadowLooper.idleMainLooper();
        activity.findViewById(id).performClick();
    }

    /**
     * Flushes the main looper before reading TestSupport's latest toast, so a toast posted by the
     * last action has been shown by then.
     */
    static String toast() {
        ShadowLooper.idleMainLooper();
        return TestSupport.toast();
    }

    private static ListView popupList() {
        return find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    /**
     * Depth-first search that returns the first ListView found in v or its descendants, or null if
     * there is none.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /**
     * Fakes a picker. It asserts the activity asked for a result with requestCode, writes a 40 by
     * 30 PNG named name into the cache directory, and delivers it as a RESULT_OK data Uri. It then
     * checks that the form is still open.
     */
    private static void pick(Activity activity, int requestCode, String name) throws Exception {
        TestSupport.idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        Intent request = started.intent;
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestSupport.idle();
        assertFalse(activity.isFinishing());
    }
}
