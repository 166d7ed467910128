/*
 * Exercises the crop-breed list screen against the local test server, end to end. It seeds twelve
 * single breeds (S01 to S12) and a batch of two (P01, P02). It then checks paging, the batch tab,
 * multi-select deletion behind a confirmation dialog, and drag-to-reorder, whose order must match
 * the server's list and survive a refresh. The helpers share the activity and list fields, so the
 * test assigns both before any helper runs. row() forces a layout before every read, and touch,
 * pull and dragFirstRowDown build the finger gestures from raw MotionEvents.
 */
package com.telnono.smartseed.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.bean.CropBreedBean;
import com.telnono.smartseed.http.entity.CropBreed;
import com.telnono.smartseed.http.entity.CropListApi;
import com.telnono.smartseed.http.entity.MultiAddCropApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CropListActivityTest {

    private CropListActivity activity;
    private RecyclerView list;

    @Test
    public void pagesTabsDeletesAndSortsBreeds() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000095");
        // The %02d format pads to two digits, so i = 3 gives "S03" and i = 12 gives "S12".
        for (int i = 1; i <= 12; i++) {
            CropBreed breed = new CropBreed();
            breed.setCropType(1);
            breed.setBreedName(String.format("S%02d", i));
            TestSupport.api().operateCrop("com.telnono.smartseed.AppCropDetail.add", new Gson().toJson(breed)).blockingFirst();
        }
        MultiAddCropApi batch = new MultiAddCropApi();
        batch.setCropType(1);
        batch.setPrefix("P");
        batch.setStart("01");
        batch.setEnd("02");
        // With prefix P, start 01 and end 02, the batch tab later shows exactly two breeds,
        // asserted below as P02 then P01.
        TestSupport.api().operateCrop("com.telnono.smartseed.AppCropDetail.addBath", batch.toJsonString()).blockingFirst();
        activity = Robolectric.buildActivity(CropListActivity.class, new Intent().putExtra("crop_type", 1).putExtra("crop_name", "小麦")).setup().get();
        list = activity.findViewById(R.id.rv_crop_list);
        // This advances the main looper clock by 300 ms, so work posted with a delay up to then
        // runs before the list is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        TestSupport.idle();
        // The first page holds 10 of the 12 single breeds, newest first, so S12 is on top and S01,
        // S02 are not yet loaded; the batch breeds are not on this tab.
        assertEquals(10, names().size());
        assertEquals("S12", names().get(0));
        // The finger moves up (y 400 to 100), which pull's doc calls a load-more; 10 plus the
        // remaining 2 gives 12.
        pull(400, 100);
        assertEquals(12, names().size());

        activity.findViewById(R.id.rb_multi_list).performClick();
        TestSupport.idle();
        assertEquals(List.of("P02", "P01"), names());
        // Rows on the batch tab keep the history-count view hidden.
        assertEquals(View.GONE, row(0).findViewById(R.id.tv_history_num).getVisibility());
        activity.findViewById(R.id.rb_single_list).performClick();
        TestSupport.idle();

        // The first click on delete comes before any box is ticked. After two rows are ticked, the
        // second click opens the confirmation, whose text carries the count 2.
        TestSupport.click(activity.findViewById(R.id.tv_delete));
        row(0).findViewById(R.id.cb_check).performClick();
        row(1).findViewById(R.id.cb_check).performClick();
        TestSupport.click(activity.findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除选中的2条记录吗？", ((TextView) confirm.findViewById(R.id.tv_tip)).getText().toString());
        confirm.findViewById(R.id.tv_ok).performClick();
        TestSupport.idle();
        assertEquals("删除成功", TestSupport.toast());
        // Rows 0 and 1 were S12 and S11, so after the delete S10 heads the remaining ten.
        assertEquals("S10", names().get(0));

        row(0).performClick();
        // The first row moves down one place: S10, S09, S08 becomes S09, S10, S08.
        dragFirstRowDown();
        assertEquals(List.of("S09", "S10", "S08"), names().subList(0, 3));
        // the moved row's checkbox marks the breed that row shows
        row(0).findViewById(R.id.cb_check).performClick();
        // Rebinding every row makes each checkbox show the state held for its breed rather than
        // what a reused view last showed. So row 0 checked and row 1 unchecked proves the tick
        // stayed with S09.
        list.getAdapter().notifyDataSetChanged();
        assertTrue(((CheckBox) row(0).findViewById(R.id.cb_check)).isChecked());
        assertFalse(((CheckBox) row(1).findViewById(R.id.cb_check)).isChecked());

        // a second drag without a reload sends the same sort values: a breed added later (sort 0) comes after the sorted rows
        dragFirstRowDown();
        CropBreed later = new CropBreed();
        later.setCropType(1);
        later.setBreedName("S13");
        TestSupport.api().operateCrop("com.telnono.smartseed.AppCropDetail.add", new Gson().toJson(later)).blockingFirst();
        CropListApi single = new CropListApi();
        single.setCropType(1);
        single.setIsBathSave(0);
        List<String> server = new ArrayList<>();
        for (CropBreedBean b : TestSupport.api().getCropBreedList(single.toJsonString()).blockingFirst().getData().getList()) {
            server.add(b.getBreedName());
        }
        // The server's first ten names (ten after the delete) must equal the screen's order, so
        // the newly added S13 comes after them.
        assertEquals(names(), server.subList(0, names().size()));
        // The finger moves down (y 100 to 400), which refreshes; the reloaded page keeps the order
        // from the second drag.
        pull(100, 400);
        assertEquals(List.of("S10", "S09", "S08"), names().subList(0, 3));
    }

    /**
     * Row height h: the finger goes down on row 0's drag handle at 0.5h and moves to h, then 1.8h,
     * then lifts. The test expects that 1.3h travel to move the row exactly one place. The
     * one-second idle then runs main-looper work due in that span before the rows are read.
     */
    private void dragFirstRowDown() throws Exception {
        View first = row(0);
        touch(row(0).findViewById(R.id.iv_history_drag), list, MotionEvent.ACTION_DOWN, first.getHeight() / 2f);
        touch(null, list, MotionEvent.ACTION_MOVE, first.getHeight());
        touch(null, list, MotionEvent.ACTION_MOVE, first.getHeight() * 1.8f);
        touch(null, list, MotionEvent.ACTION_UP, first.getHeight() * 1.8f);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestSupport.idle();
    }

    /**
     * Reads every adapter position in order; each call goes through row(), which lays the list out
     * again.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(i).findViewById(R.id.tv_history_name)).getText().toString());
        }
        return names;
    }

    /**
     * Measures and lays out exactly 1080 by 8000, tall enough for every row here to have a bound
     * view holder. findViewHolderForAdapterPosition returns null for a position without one, and
     * the dereference would then throw.
     */
    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger pulling the list from y0 to y1 in the refresh layout: down refreshes, up loads more. */
    private void pull(float y0, float y1) throws Exception {
        // Called only for its layout, so the list has children before the gesture reaches the
        // refresh layout.
        row(0);
        ViewGroup refresh = activity.findViewById(R.id.refresh_layout);
        touch(null, refresh, MotionEvent.ACTION_DOWN, y0);
        touch(null, refresh, MotionEvent.ACTION_MOVE, y1);
        touch(null, refresh, MotionEvent.ACTION_UP, y1);
        TestSupport.idle();
    }

    /** Sends one event to the group at y, then to a drag handle, which starts the drag on its down. */
    private static void touch(View handle, ViewGroup group, int action, float y) {
        // Down time and event time share one timestamp, so each event is built as a fresh,
        // zero-length touch.
        long now = SystemClock.uptimeMillis();
        // x = 540 is the horizontal middle of the 1080-wide layout used by row().
        group.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 540, y, 0));
        if (handle != null) {
            // The handle gets its own copy at local point (10, 10); only the down starts a drag,
            // and later events go to the list alone (handle null).
            handle.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        }
    }
}
