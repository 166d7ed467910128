/*
 * Checks the service tab of the main screen. Setup adds crop id 2 for the user server-side, opens
 * MainActivity and selects the service tab, so both tests start from a loaded tab. One test reads
 * the weather views. The other checks the crop grid: opening a crop starts the crop config screen
 * with its extras, and the remove flow takes the crop out of both the grid and the server. tile
 * forces a 1080 by 1920 layout before fetching a holder.
 */
package com.telnono.smartseed.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.activity.MainActivity;
import com.telnono.smartseed.activity.service.CropConfigActivity;
import com.telnono.smartseed.http.entity.BaseApi;
import com.telnono.smartseed.http.entity.UserCropApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentServiceTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000091");
        UserCropApi rice = new UserCropApi();
        rice.setId(2L);
        TestSupport.api().operateCropBreed("com.telnono.smartseed.AppUserCrop.addCrop", rice.toJsonString()).blockingFirst();
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.rb_service).performClick();
        TestSupport.idle();
    }

    @Test
    public void showsHangzhouWeather() throws Exception {
        // The expected text is the weather format string filled with four values: a condition and
        // three numbers.
        assertEquals(activity.getString(R.string.wheather, "多云", "18", "12", "22"),
                ((TextView) activity.findViewById(R.id.tv_serve_weather)).getText().toString());
        assertEquals("65%", ((TextView) activity.findViewById(R.id.tv_weather_moisture)).getText().toString());
        // The weather icon only needs some drawable set, not a specific one.
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_weather_img)).getDrawable());
    }

    @Test
    public void cropGridOpensACropAndRemovesIt() throws Exception {
        RecyclerView grid = activity.findViewById(R.id.rv_serve_crops);
        // Three tiles: the user's one crop at 0, the add tile at 1, and at 2 the tile whose click
        // shows the minus icons.
        assertEquals(3, grid.getAdapter().getItemCount());
        View rice = tile(grid, 0);
        assertEquals("水稻", ((TextView) rice.findViewById(R.id.tv_serve_crop_name)).getText().toString());
        assertEquals(activity.getString(R.string.add), ((TextView) tile(grid, 1).findViewById(R.id.tv_serve_crop_name)).getText().toString());

        rice.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CropConfigActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("crop_type", 0));
        assertEquals("水稻", started.getStringExtra("crop_name"));
        // The icon extra is only checked by its trailing file name, so the base part of the URL is
        // free to vary.
        assertTrue(started.getStringExtra("KEY_CROP_ICON").endsWith("crop_rice.png"));

        // Clicking tile 2 makes the minus icon on crop tile 0 visible; clicking it removes that
        // crop.
        tile(grid, 2).performClick();
        View sub = tile(grid, 0).findViewById(R.id.iv_serve_sub);
        assertEquals(View.VISIBLE, sub.getVisibility());
        sub.performClick();
        TestSupport.idle();
        // The grid drops from 3 to 2 tiles, and the server's user-crop list becomes empty.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertTrue(TestSupport.api().getCrops("com.telnono.smartseed.AppUserCrop.list",
                new BaseApi().toJsonString()).blockingFirst().getData().isEmpty());
    }

    /**
     * Without an exact layout, findViewHolderForAdapterPosition returns null and the dereference
     * throws.
     */
    private static View tile(RecyclerView grid, int position) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }
}
