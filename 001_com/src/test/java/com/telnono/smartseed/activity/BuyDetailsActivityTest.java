/*
 * Exercises BuyDetailsActivity, the product page opened with the DEV_TYPE_ID, DEV_NAME and
 * DEV_TYPE extras, against the local ApiServer with a freshly logged-in user before each test.
 * open builds the page and waits for its requests, list lays out a RecyclerView at 1080 px wide so
 * that its rows exist, and comment posts reviews straight through the API. The tests cover the
 * details, the recommendations and the hotline dial. They also cover comment tabs with paging,
 * praise toggling, replies and media preview, and the buy dialog leading to the year-rent,
 * one-time and rental screens.
 */
package com.telnono.smartseed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.manager.UserManager;
import com.telnono.smartseed.view.PreviewImageOrVideoDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BuyDetailsActivityTest {

    /**
     * Every test starts the server and logs in the same phone, so that comment and praiseOfFirst
     * have a user token to send.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13900000001");
    }

    /**
     * idle after setup lets the page's io-thread requests return and fill the views before a test
     * reads them.
     */
    static BuyDetailsActivity open(int devTypeId, int devType) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyDetailsActivity.class)
                .putExtra("DEV_TYPE_ID", devTypeId).putExtra("DEV_NAME", "种子计数").putExtra("DEV_TYPE", devType);
        BuyDetailsActivity activity = Robolectric.buildActivity(BuyDetailsActivity.class, intent).setup().get();
        TestSupport.idle();
        return activity;
    }

    /**
     * This mirrors TestSupport.click and is the helper ApplyYearCostActivityTest imports. Without
     * the looper run, the static debounce flag stays off and the next ButterKnife click is
     * dropped.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The width is exactly 1080 and the height unspecified, so the layout manager places every
     * item instead of only a screenful. That is why getChildCount is compared with item counts
     * below.
     */
    static RecyclerView list(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv;
    }

    /**
     * The JSON is built by concatenation, so detail and level must not contain quotes, and
     * resources goes in raw as a JSON array. blockingFirst waits until the server has saved the
     * review.
     */
    static void comment(String detail, String level, String resources) {
        TestSupport.api().operateCropBreed("com.telnono.smartseed.UserComment.save", "{\"token\":\""
                + UserManager.getInstance().getUser().getToken() + "\",\"dev_id\":\"1\","
                + "\"comment_detail\":\"" + detail + "\",\"comment_level\":\"" + level + "\",\"image_resources\":" + resources + "}")
                .blockingFirst();
    }

    @Test
    public void showsDetailsRecommendationsAndDialsTheHotline() throws Exception {
        // DEV_TYPE 1 is the case that shows the apply button, unlike DEV_TYPE 2 at the end of the
        // dialog test.
        BuyDetailsActivity activity = open(1, 1);
        assertEquals("种子计数", text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("¥3000起", text(activity.getWindow().getDecorView(), R.id.mTvReplace));
        assertEquals("拍照即可自动识别并统计种子粒数", text(activity.getWindow().getDecorView(), R.id.mTvName));
        assertEquals("应用场景：实验室考种、种子站检验", text(activity.getWindow().getDecorView(), R.id.mTvScenarios));
        assertEquals("测量参数：粒数、粒型", text(activity.getWindow().getDecorView(), R.id.mTvMeasurementParam));
        assertEquals("功能特点：圆粒与长粒两种算法，支持手动增删标记", text(activity.getWindow().getDecorView(), R.id.mTvFeature));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.mBanner)).getAdapter().getCount());

        RecyclerView recommend = list(activity.getWindow().getDecorView(), R.id.mRvRecommendPro);
        assertEquals(3, recommend.getAdapter().getItemCount());
        assertEquals("千粒重", text(recommend.getChildAt(0), R.id.mTvName));
        click(recommend.getChildAt(0));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18090/online/article/4", web.getStringExtra("KEY_URL"));

        // The hotline is read from SP, and the page dials it with ACTION_DIAL, which opens the
        // dialer rather than placing a call.
        assertEquals("400-000-0000", SPUtils.getInstance().getString("CONSUMER_HOTLINE"));
        click(activity.findViewById(R.id.mIvPhone));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void commentTabsPagesPraiseRepliesAndPreview() throws Exception {
        // The even values of i (2, 4, 6, 8, 10) give five 5.0 reviews, and the picture review adds
        // one more. That makes 12 in all and 6 good, and its video_url makes the video count 1.
        for (int i = 1; i <= 11; i++) comment("评价" + i, i % 2 == 0 ? "5.0" : "2.0", "[]");
        comment("带图评价", "5.0", "[{\"resources_url\":\"http://127.0.0.1:18090/online/img/c1.png\"},"
                + "{\"video_url\":\"http://127.0.0.1:18090/online/files/v.mp4\"}]");
        BuyDetailsActivity activity = open(1, 1);
        View root = activity.getWindow().getDecorView();
        assertEquals("全部(12)", text(root, R.id.mTvComAll));
        assertEquals("好评(6)", text(root, R.id.mTvComGood));
        assertEquals("视频(1)", text(root, R.id.mTvComVoide));
        assertEquals(2, list(root, R.id.mRVComment).getChildCount());

        // "All" shows the loaded page; pulling up past the end brings the next one.
        RecyclerView rv = root.findViewById(R.id.mRVComment);
        // The view right after the list in its parent is clicked, and afterwards the list holds 10
        // rows, one page.
        click(((ViewGroup) rv.getParent()).getChildAt(((ViewGroup) rv.getParent()).indexOfChild(rv) + 1));
        assertEquals(10, list(root, R.id.mRVComment).getChildCount());
        View refresh = activity.findViewById(R.id.refresh_layout);
        long t = SystemClock.uptimeMillis();
        // A 700 px pull up: down at y 800, two moves to y 100, then up, all with down time t. The
        // refresh layout reads this as a load-more, which brings the remaining 2 rows and makes
        // 12.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 800}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        TestSupport.idle();
        assertEquals(12, list(root, R.id.mRVComment).getChildCount());

        ((RadioButton) activity.findViewById(R.id.mTvComVoide)).setChecked(true);
        TestSupport.idle();
        View row = list(root, R.id.mRVComment).getChildAt(0);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("带图评价", text(row, R.id.mTvContent));

        // The count flips on screen at once. idle then lets the praise request reach the server,
        // which praiseOfFirst reads back, and the second click undoes it.
        click(row.findViewById(R.id.mIvGreat));
        assertEquals("1", text(row, R.id.mTvGreat));
        TestSupport.idle();
        assertEquals(1, praiseOfFirst());
        click(row.findViewById(R.id.mIvGreat));
        assertEquals("0", text(row, R.id.mTvGreat));
        TestSupport.idle();
        assertEquals(0, praiseOfFirst());

        click(row.findViewById(R.id.mTvTwoCommendNum));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.mEtComment)).setText("多久能到货？");
        click(reply.findViewById(R.id.mTvSend));
        TestSupport.idle();
        // The row is looked up again because sending the reply reloads the list, so the earlier
        // reference may no longer be the shown row.
        row = list(root, R.id.mRVComment).getChildAt(0);
        assertEquals("1", text(row, R.id.mTvTwoCommendNum));
        assertEquals("多久能到货？", text(list(row, R.id.mRvTwoComment).getChildAt(0), R.id.mTvTwoCon));

        // Child 1 of the media list is the second resource, the video. executePendingTransactions
        // commits the dialog fragment so that findFragmentByTag can see it.
        click(list(row, R.id.mRvPic).getChildAt(1));
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PreviewImageOrVideoDialog.class.getSimpleName()));
    }

    /**
     * This queries with is_video "1", so the first item is the only video review, the one the test
     * praised.
     */
    private static int praiseOfFirst() {
        return TestSupport.api().getComment("{\"token\":\"" + UserManager.getInstance().getUser().getToken()
                + "\",\"dev_type_id\":1,\"is_video\":\"1\"}").blockingFirst().getData().getList().get(0).getPraiseNum();
    }

    @Test
    public void applyDialogOpensTheFormOfTheChosenWay() throws Exception {
        BuyDetailsActivity activity = open(1, 1);
        // The dialog lists one year-cost option, and confirming the default choice opens the
        // year-rent form with way 11.
        click(activity.findViewById(R.id.mTvApplyBuy));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, ((RecyclerView) dialog.findViewById(R.id.mRvYearCost)).getAdapter().getItemCount());
        assertEquals("12800", text(dialog.findViewById(R.id.mConOne), R.id.mTvOnePrice));
        click(dialog.findViewById(R.id.mTvOk));
        assertStarted(activity, ApplyYearCostActivity.class, "11");

        click(activity.findViewById(R.id.mTvApplyBuy));
        dialog = ShadowDialog.getLatestDialog();
        // Choosing the one-time option, priced 12800, before OK opens OneBuyActivity with way 12
        // instead.
        click(dialog.findViewById(R.id.mConOne));
        click(dialog.findViewById(R.id.mTvOk));
        assertStarted(activity, OneBuyActivity.class, "12");

        click(activity.findViewById(R.id.mTvApplyBuy));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mTvOther));
        assertEquals(RentalDetailsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // DEV_TYPE 2 hides the apply button entirely.
        assertEquals(View.GONE, open(1, 2).findViewById(R.id.mTvApplyBuy).getVisibility());
    }

    private static void assertStarted(Activity activity, Class<?> form, String wayId) {
        // getNextStartedActivity removes the intent it returns, so each check sees only what
        // started since the previous one. DEV_TYPE_ID 1 is expected to be passed on from open.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(form.getName(), intent.getComponent().getClassName());
        assertEquals(wayId, intent.getStringExtra("way_id"));
        assertEquals(1, intent.getIntExtra("DEV_TYPE_ID", 0));
    }
}
