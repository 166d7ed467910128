package com.telnono.smartseed.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.bean.CropBreedBean;
import com.telnono.smartseed.http.entity.CropBreed;
import com.telnono.smartseed.http.entity.CropListApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CropDetailActivityTest {

    @Test
    public void showsEditsAndDeletesOneBreed() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000097");
        CropBreed add = new CropBreed();
        add.setCropType(1);
        add.setBreedName("郑麦9号");
        add.setBreedNum("ZM9");
        add.setFather("甲");
        TestSupport.api().operateCrop("com.telnono.smartseed.AppCropDetail.add", new Gson().toJson(add)).blockingFirst();
        CropDetailActivity activity = Robolectric.buildActivity(CropDetailActivity.class,
                new Intent().putExtra("KEY_CROP_BREED", breeds().get(0))).setup().get();
        EditText name = activity.findViewById(R.id.et_crop_name);
        EditText place = activity.findViewById(R.id.et_crop_plant_place);
        TextView compare = activity.findViewById(R.id.tv_is_compare);
        TextView edit = activity.findViewById(R.id.tv_detail_edit);
        assertEquals("郑麦9号", name.getText().toString());
        assertEquals("ZM9", ((TextView) activity.findViewById(R.id.et_crop_num)).getText().toString());
        assertEquals("甲", ((TextView) activity.findViewById(R.id.et_crop_male_parent)).getText().toString());
        assertEquals("否", compare.getText().toString());
        assertFalse(place.isEnabled());

        TestSupport.click(edit);
        assertTrue(place.isEnabled());
        assertEquals("保存", edit.getText().toString());
        place.setText("杭州");
        TestSupport.click(compare);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        TestSupport.click(edit);
        TestSupport.idle();
        assertEquals("保存成功", TestSupport.toast());
        assertEquals("编辑", edit.getText().toString());
        CropBreedBean saved = breeds().get(0);
        assertEquals("杭州", saved.getPlantPlace());
        assertEquals("甲", saved.getFather());
        assertEquals(1, saved.getIsCompare());

        TestSupport.click(activity.findViewById(R.id.tv_detail_del));
        TestSupport.idle();
        assertEquals("删除成功", TestSupport.toast());
        assertTrue(activity.isFinishing());
        assertTrue(breeds().isEmpty());
    }

    private static List<CropBreedBean> breeds() {
        CropListApi api = new CropListApi();
        api.setCropType(1);
        return TestSupport.api().getCropBreedList(api.toJsonString()).blockingFirst().getData().getList();
    }
}
