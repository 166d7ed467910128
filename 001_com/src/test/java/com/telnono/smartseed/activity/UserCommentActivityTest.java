/*
 * Submits a product review with one picture and one video, then finds it in the server's comment
 * list and on the product details page. Before that, the user logs in, a device is bound, storage
 * permissions are granted, and a small PNG and a short video file are written to the cache
 * directory to be picked. The pick helper clicks an add button, takes the picker intent that click
 * started and feeds back an OK result carrying the file's Uri. It idles on both sides so the
 * activity has handled the result.
 */
package com.telnono.smartseed.activity;

import static org.junit.Assert.assertArrayEquals;
import static com.telnono.smartseed.activity.BuyDetailsActivityTest.click;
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.bean.ProductCommentBean;
import com.telnono.smartseed.manager.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class UserCommentActivityTest {

    private static void pick(UserCommentActivity activity, View button, File file) throws InterruptedException {
        click(button);
        TestSupport.idle();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        TestSupport.idle();
    }

    @Test
    public void reviewWithPictureAndVideoShowsOnTheProductPage() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13900000004");
        // Binds a device by QR code using the current token, which exists only after the login
        // above.
        TestSupport.api().bindDevice("{\"token\":\"" + UserManager.getInstance().getUser().getToken()
                + "\",\"qr_code\":\"SC20240001\"}").blockingFirst();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File photo = new File(dir, "seed.png"), video = new File(dir, "seed.mp4");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Writes an 8-byte file shaped like the start of an MP4. Its bytes are later compared with
        // what the server serves back.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

        UserCommentActivity activity = Robolectric.setupActivity(UserCommentActivity.class);
        TestSupport.idle();
        click(activity.findViewById(R.id.mTvSelectProduct));
        // The product is chosen from a popup window's list: findList digs the ListView out of the
        // popup, and the item at position 0 is clicked.
        findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 0, 0);
        ((RatingBar) activity.findViewById(R.id.mRatingBar)).setRating(4);
        // This submit has a product and a rating but no text, so it is refused with the
        // empty-comment toast.
        click(activity.findViewById(R.id.mTvSubmit));
        assertEquals("请输入评价内容", TestSupport.toast());

        RecyclerView pics = BuyDetailsActivityTest.list(activity.getWindow().getDecorView(), R.id.mRvPic);
        pick(activity, pics.getChildAt(0), photo);
        // The picture list is looked up again after the pick and must now hold two children.
        pics = BuyDetailsActivityTest.list(activity.getWindow().getDecorView(), R.id.mRvPic);
        assertEquals(2, pics.getChildCount());
        pick(activity, activity.findViewById(R.id.mIvAddVideo), video);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mIvDeleteVideo).getVisibility());

        ((EditText) activity.findViewById(R.id.mEtComment)).setText("计数很准");
        // Clicks without idling: the activity must stay open until the server's reply has been
        // processed.
        activity.findViewById(R.id.mTvSubmit).performClick();
        assertFalse(activity.isFinishing());
        TestSupport.idle();
        assertEquals("添加评论成功", TestSupport.toast());
        assertTrue(activity.isFinishing());

        ProductCommentBean.CommentList saved = TestSupport.api().getComment("{\"token\":\""
                + UserManager.getInstance().getUser().getToken() + "\",\"dev_type_id\":1}").blockingFirst().getData().getList().get(0);
        assertEquals("计数很准", saved.getCommentDetail());
        assertEquals(1, saved.getPicUrls().size());
        // Fetches the stored video URL over HTTP; it must return exactly the bytes written above.
        assertArrayEquals(Files.readAllBytes(video.toPath()), fetch(saved.getVideoUrls().get(0)));

        // Opens the product details page through the helper with arguments 1 and 1. The first
        // comment row must show the new text.
        BuyDetailsActivity page = BuyDetailsActivityTest.open(1, 1);
        assertEquals("计数很准", BuyDetailsActivityTest.text(
                BuyDetailsActivityTest.list(page.getWindow().getDecorView(), R.id.mRVComment).getChildAt(0), R.id.mTvContent));
    }

    /**
     * Depth-first search that returns the first ListView in the view tree, or null if there is
     * none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    private static byte[] fetch(String url) throws Exception {
        // Blocking GET with a new OkHttp client, reading the whole response body as bytes.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }
}
