/*
 * Drives the crop management screen, which has a catalogue tab and an own-crops tab. Before the
 * screen opens, catalogue crop id 1 is added for the user. The test then checks that the catalogue
 * labels rows as added or not, that toggling rows updates both the labels and the server's
 * user-crop list, and that the own-crops tab rejects an empty name before saving a typed one. Rows
 * are read after a forced 1080 by 4000 layout, and myCrops reads the server directly so UI and
 * stored state are checked independently.
 */
package com.telnono.smartseed.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.bean.CropBean;
import com.telnono.smartseed.http.entity.BaseApi;
import com.telnono.smartseed.http.entity.UserCropApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CropManagerActivityTest {

    @Test
    public void addsAndRemovesCatalogueAndOwnCrops() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000093");
        UserCropApi wheat = new UserCropApi();
        wheat.setId(1L);
        // Adding id 1 server-side first is why catalogue row 0 starts out labelled as added.
        TestSupport.api().operateCropBreed("com.telnono.smartseed.AppUserCrop.addCrop", wheat.toJsonString()).blockingFirst();
        CropManagerActivity activity = Robolectric.setupActivity(CropManagerActivity.class);
        // tabs switched before the first load answers
        activity.findViewById(R.id.rb_crop_other).performClick();
        activity.findViewById(R.id.rb_crop_home).performClick();
        TestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.rv_crop_list);
        // The catalogue holds five crops even though the tabs were switched before the first
        // reply.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("已添加", operate(list, 0).getText().toString());
        assertEquals("添加", operate(list, 1).getText().toString());

        // Adding row 1 and then removing row 0 swaps the labels; afterwards the server holds only
        // row 1's crop.
        operate(list, 1).performClick();
        TestSupport.idle();
        operate(list, 0).performClick();
        TestSupport.idle();
        assertEquals("添加", operate(list, 0).getText().toString());
        assertEquals("已添加", operate(list, 1).getText().toString());
        assertEquals(List.of("水稻"), myCrops());

        activity.findViewById(R.id.rb_crop_other).performClick();
        // The own-crops tab starts empty for this user.
        assertEquals(0, list.getAdapter().getItemCount());
        // The add icon inserts one editable row. Submitting it blank gives the name prompt toast,
        // and the asserts below show nothing was stored.
        activity.findViewById(R.id.iv_user_add_crop).performClick();
        operate(list, 0).performClick();
        TestSupport.idle();
        assertEquals("请输入作物名称", TestSupport.toast());
        ((EditText) row(list, 0).findViewById(R.id.et_crop_name)).setText("高粱");
        operate(list, 0).performClick();
        TestSupport.idle();
        assertEquals(List.of("水稻", "高粱"), myCrops());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("高粱", ((TextView) row(list, 0).findViewById(R.id.et_crop_name)).getText().toString());
        assertEquals("已添加", operate(list, 0).getText().toString());
        assertFalse(row(list, 0).findViewById(R.id.et_crop_name).isEnabled());
    }

    /**
     * Queries the user-crop list straight from the API, bypassing the screen.
     */
    private static List<String> myCrops() {
        List<String> names = new ArrayList<>();
        for (CropBean c : TestSupport.api().getCrops("com.telnono.smartseed.AppUserCrop.list", new BaseApi().toJsonString()).blockingFirst().getData()) {
            names.add(c.getCropName());
        }
        return names;
    }

    private static TextView operate(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.tv_crop_operate);
    }

    /**
     * Forces a 1080 by 4000 layout so findViewHolderForAdapterPosition finds a bound holder; it
     * returns null otherwise.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
