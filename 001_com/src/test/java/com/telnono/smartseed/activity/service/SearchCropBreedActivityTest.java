/*
 * Drives the breed search screen. It seeds thirteen breeds, twelve of which share the search
 * prefix, and checks four things: the empty-keyword toast, paging of 10 results plus 2 more, that
 * a new keyword submitted from the keyboard starts again at its first page, and that a refresh
 * with an unmatched keyword shows the no-more-data toast and leaves the list empty. pull sends a
 * down, move and up to the refresh layout after laying out the list, so the gesture has rows to
 * act on.
 */
package com.telnono.smartseed.activity.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.http.entity.CropBreed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchCropBreedActivityTest {

    private SearchCropBreedActivity activity;

    @Test
    public void searchesByNameAndPages() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000096");
        // Thirteen names, but the first does not contain the later keyword, so that keyword
        // matches twelve.
        for (String name : new String[]{"其他", "郑麦01", "郑麦02", "郑麦03", "郑麦04", "郑麦05", "郑麦06", "郑麦07", "郑麦08", "郑麦09", "郑麦10", "郑麦11", "郑麦12"}) {
            CropBreed breed = new CropBreed();
            breed.setCropType(1);
            breed.setBreedName(name);
            TestSupport.api().operateCrop("com.telnono.smartseed.AppCropDetail.add", new Gson().toJson(breed)).blockingFirst();
        }
        activity = Robolectric.buildActivity(SearchCropBreedActivity.class, new Intent().putExtra("crop_type", 1)).setup().get();
        EditText search = activity.findViewById(R.id.et_search);
        RecyclerView list = activity.findViewById(R.id.rv_search_list);

        // With the box still empty, the search action only shows the prompt toast.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", TestSupport.toast());
        search.setText("郑麦");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle();
        // The first page holds 10 of the 12 matches.
        assertEquals(10, list.getAdapter().getItemCount());
        pull(400, 100);
        assertEquals(12, list.getAdapter().getItemCount());
        // Results are newest first, so 郑麦01, added first, lands at the last position, 11.
        assertEquals("郑麦01", name(list, 11));
        // a new keyword searched from the keyboard starts from its first page
        search.setText("郑麦1");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle();
        // 郑麦1 matches only 郑麦10, 郑麦11 and 郑麦12, giving 3; 郑麦01 holds "0" after the prefix, not
        // "1".
        assertEquals(3, list.getAdapter().getItemCount());

        // The text changes without a search action. The refresh then picks up the new text,
        // matches nothing, and the list is cleared.
        search.setText("无此品种");
        pull(100, 400);
        assertEquals("无更多数据", TestSupport.toast());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    private static String name(RecyclerView list, int position) {
        layout(list);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_breed_name)).getText().toString();
    }

    /**
     * An exact 1080 by 8000 layout binds holders for every result, so
     * findViewHolderForAdapterPosition does not return null.
     */
    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }

    /** A finger pulling the list from y0 to y1 in the refresh layout: down refreshes, up loads more. */
    private void pull(float y0, float y1) throws Exception {
        layout(activity.findViewById(R.id.rv_search_list));
        ViewGroup refresh = activity.findViewById(R.id.refresh_layout);
        // Only the down uses y0; the move and the up both use y1, so y0 > y1 loads more and y0 <
        // y1 refreshes.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 540, action == MotionEvent.ACTION_DOWN ? y0 : y1, 0));
        }
        TestSupport.idle();
    }
}
