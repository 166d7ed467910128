/*
 * Robolectric test of the two media preview dialogs. It opens the advice-record screen with one
 * sent record holding pictures and a video, then taps a thumbnail to open
 * PreviewImageOrVideoDialog. It then reopens that dialog through showImagesAt and opens
 * PreviewImageDialog through showImages. The helpers shown and text idle the main looper first,
 * because adding a dialog fragment and updating its page label happen in posted work.
 */
package com.telnono.smartseed.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.activity.aboutus.UsAdviceRecordActivity;
import com.telnono.smartseed.activity.aboutus.UsAdviceRecordActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import cn.jzvd.JZVideoPlayerStandard;

@RunWith(RobolectricTestRunner.class)
public class PreviewDialogsTest {

    @Test
    public void previewsPicturesAndVideoPageByPage() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000028");
        UsAdviceRecordActivityTest.send(6, 4, "有图有视频");
        UsAdviceRecordActivity activity = Robolectric.setupActivity(UsAdviceRecordActivity.class);
        TestSupport.idle();

        // Inner media list of the first record row.
        RecyclerView row = ((RecyclerView) activity.findViewById(R.id.rv_advice_record)).getChildAt(0).findViewById(R.id.rv_record_imgs);
        row.getChildAt(1).performClick();
        View media = shown(activity, "PreviewImageOrVideoDialog");
        ViewPager pager = media.findViewById(R.id.vp_preview_img);
        ViewGroup dots = media.findViewById(R.id.mLl);
        // The label reads current page over total, so page one of two shows "1/2".
        assertEquals("1/2", text(media));
        assertEquals(2, dots.getChildCount());
        // The first page holds a zoomable picture and the second a video player.
        assertTrue(pager.getChildAt(0).findViewById(R.id.iv_center) instanceof PhotoView);
        assertTrue(pager.getChildAt(1).findViewById(R.id.videoplayer) instanceof JZVideoPlayerStandard);
        // The selected dot's drawable is captured on page 0; after the move to page 1, the second
        // dot must hold that same object, so selection is checked by identity.
        Object selectedDot = ((ImageView) dots.getChildAt(0)).getDrawable();
        pager.setCurrentItem(1);
        assertEquals("2/2", text(media));
        assertSame(selectedDot, ((ImageView) dots.getChildAt(1)).getDrawable());
        // Tapping the title closes the dialog; once the looper idles, its tag no longer finds a
        // fragment.
        media.findViewById(R.id.iv_preview_title).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PreviewImageOrVideoDialog"));
        // Index 1 opens on the second of two pictures, so the label is "2/2" and the current item
        // is 1.
        PreviewImageOrVideoDialog.showImagesAt(activity.getSupportFragmentManager(), new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:18090/online/img/a.png", "http://127.0.0.1:18090/online/img/b.png")), 1);
        View second = shown(activity, "PreviewImageOrVideoDialog");
        assertEquals("2/2", text(second));
        assertEquals(1, ((ViewPager) second.findViewById(R.id.vp_preview_img)).getCurrentItem());
        second.findViewById(R.id.iv_preview_title).performClick();
        ShadowLooper.idleMainLooper();

        // This dialog uses FixViewPager and shows pictures only; moving to item 2 of three gives
        // "3/3".
        PreviewImageDialog.showImages(activity.getSupportFragmentManager(), new ArrayList<>(Arrays.asList(
                "http://127.0.0.1:18090/online/img/a.png", "http://127.0.0.1:18090/online/img/b.png", "http://127.0.0.1:18090/online/img/c.png")));
        View pictures = shown(activity, "PreviewImageDialog");
        ViewPager photos = pictures.findViewById(R.id.vp_preview_img);
        assertTrue(photos instanceof FixViewPager);
        assertEquals("1/3", text(pictures));
        photos.setCurrentItem(2);
        assertEquals("3/3", text(pictures));
        // Only the pages the ViewPager has attached are checked, which need not be all three.
        for (int i = 0; i < photos.getChildCount(); i++) assertTrue(photos.getChildAt(i) instanceof PhotoView);
    }

    /**
     * An unknown tag makes findFragmentByTag return null, and getView then throws
     * NullPointerException.
     */
    private static View shown(UsAdviceRecordActivity activity, String tag) {
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static String text(View dialog) {
        ShadowLooper.idleMainLooper();
        return ((TextView) dialog.findViewById(R.id.tv_preview_index)).getText().toString();
    }
}
