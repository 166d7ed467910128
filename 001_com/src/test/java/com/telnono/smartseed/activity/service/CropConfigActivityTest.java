/*
 * Checks adding wheat breeds (crop type 1) one at a time and in numbered batches, reading the
 * results back from the server split by the batch flag. Single saves clear the name field and
 * refuse a duplicate name with a notice dialog. Batch saves check the number range, pad numbers to
 * two digits, and refuse a range that overlaps existing breeds. All helpers act on the activity
 * field set at the start of the test.
 */
package com.telnono.smartseed.activity.service;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.bean.CropBreedBean;
import com.telnono.smartseed.http.entity.CropListApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CropConfigActivityTest {

    /**
     * Set once in the test before any helper runs; every instance helper reads its views from it.
     */
    private CropConfigActivity activity;

    @Test
    public void addsBreedsSingleAndInBatchWithRepeatNotice() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000094");
        Intent intent = new Intent().putExtra("crop_type", 1).putExtra("crop_name", "小麦");
        activity = Robolectric.buildActivity(CropConfigActivity.class, intent).setup().get();
        assertEquals("小麦", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        type(R.id.et_crop_name, "郑麦1号");
        type(R.id.et_crop_num_name, "ZM1");
        TestSupport.click(activity.findViewById(R.id.tv_is_compare));
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing item 1 of the compare chooser is stored as isCompare 1.
        choose.getListView().performItemClick(null, 1, 1);
        save();
        assertEquals("保存成功", TestSupport.toast());
        assertEquals("", text(R.id.et_crop_name));
        CropBreedBean saved = breeds(0).get(0);
        assertEquals("郑麦1号", saved.getBreedName());
        assertEquals("ZM1", saved.getBreedNum());
        assertEquals(1, saved.getIsCompare());

        type(R.id.et_crop_name, "郑麦1号");
        save();
        assertEquals("品种“郑麦1号”已存在，请勿重复添加", notice());

        activity.findViewById(R.id.rb_config_multi).performClick();
        type(R.id.et_crop_latter, "ZM");
        // Range rules checked here: start must be below end (5 and 5 fail); one batch may add at
        // most 99 (0 to 99 would be 100); and numbers may not pass 99 (50 to 100 fails).
        assertEquals("起始编号必须小于终止编号", batch("5", "5"));
        assertEquals("每次添加品种不能超于99个", batch("0", "99"));
        assertEquals("编号不能超于99个", batch("50", "100"));
        type(R.id.et_crop_compare, "CK");
        assertEquals("保存成功", batch("1", "3"));
        List<String> names = new ArrayList<>();
        for (CropBreedBean b : breeds(1)) names.add(b.getBreedName() + "/" + b.getCompareBreed());
        // Numbers are zero-padded to two digits after the ZM prefix, each breed carries the
        // compare breed CK, and the list returns them in the order ZM03, ZM02, ZM01.
        assertEquals(List.of("ZM03/CK", "ZM02/CK", "ZM01/CK"), names);

        type(R.id.et_crop_latter, "ZM");
        batch("3", "4");
        // ZM03 already exists, so the range 3 to 4 is refused as a whole; the batch count stays at
        // 3, meaning ZM04 was not added either.
        assertEquals("ZM03至ZM04中有品种已存在，请勿重复添加", notice());
        assertEquals(3, breeds(1).size());

        // an error other than a repeat shows the server's message: a fresh server no longer knows this login
        TestSupport.startServer();
        assertEquals("登录已失效，请重新登录", batch("5", "6"));
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void save() throws Exception {
        activity.findViewById(R.id.tv_save).performClick();
        TestSupport.idle();
    }

    /**
     * Fills the start and end fields, saves and returns the toast; for a repeat, the test reads
     * the notice dialog instead.
     */
    private String batch(String start, String end) throws Exception {
        type(R.id.et_crop_start, start);
        type(R.id.et_crop_end, end);
        save();
        return TestSupport.toast();
    }

    /**
     * Reads the latest dialog's message, then taps its confirm button so the dialog is dismissed
     * before the next step.
     */
    private String notice() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        dialog.findViewById(R.id.tv_confirm).performClick();
        return text;
    }

    /**
     * batch is sent as isBathSave: 0 lists breeds added singly, 1 lists those added in a batch.
     */
    private static List<CropBreedBean> breeds(int batch) {
        CropListApi api = new CropListApi();
        api.setCropType(1);
        api.setIsBathSave(batch);
        return TestSupport.api().getCropBreedList(api.toJsonString()).blockingFirst().getData().getList();
    }
}
