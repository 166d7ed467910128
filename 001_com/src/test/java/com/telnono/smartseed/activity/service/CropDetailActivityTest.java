/*
 * Checks a breed's detail screen reached through search. A breed is added through the API, found
 * by a partial name on the search screen, and opened from the first result. Fields start
 * read-only; the edit button makes them editable and shows 保存, and a second tap saves and returns
 * the label to 编辑. The saved record is read back, and deleting closes the screen and leaves the
 * wheat list empty.
 */
package com.telnono.smartseed.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
        // The add goes through operateCrop with the method name as the first argument; the father
        // 甲 is set here so the test can check that it survives the later edit.
        TestSupport.api().operateCrop("com.telnono.smartseed.AppCropDetail.add", new Gson().toJson(add)).blockingFirst();
        SearchCropBreedActivity search = Robolectric.buildActivity(SearchCropBreedActivity.class,
                new Intent().putExtra("crop_type", 1)).setup().get();
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("郑麦9");
        // Firing the IME search action runs the search just as the keyboard's search key would,
        // with the partial name 郑麦9.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idle();
        RecyclerView results = search.findViewById(R.id.rv_search_list);
        // Exact 1080 by 1920 measure specs and a layout pass make the RecyclerView bind its rows,
        // so findViewHolderForAdapterPosition(0) is not null.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        results.layout(0, 0, 1080, 1920);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        CropDetailActivity activity = Robolectric.buildActivity(CropDetailActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        EditText name = activity.findViewById(R.id.et_crop_name);
        EditText place = activity.findViewById(R.id.et_crop_plant_place);
        TextView compare = activity.findViewById(R.id.tv_is_compare);
        TextView edit = activity.findViewById(R.id.tv_detail_edit);
        assertEquals("郑麦9号", name.getText().toString());
        assertEquals("ZM9", ((TextView) activity.findViewById(R.id.et_crop_num)).getText().toString());
        assertEquals("甲", ((TextView) activity.findViewById(R.id.et_crop_male_parent)).getText().toString());
        // A newly added breed shows 否 for the compare flag, and the planting place field starts
        // disabled.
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
        // The father was not edited and still reads 甲 after the save, next to the new planting
        // place.
        assertEquals("甲", saved.getFather());
        assertEquals(1, saved.getIsCompare());

        TestSupport.click(activity.findViewById(R.id.tv_detail_del));
        TestSupport.idle();
        assertEquals("删除成功", TestSupport.toast());
        assertTrue(activity.isFinishing());
        // After the delete, the wheat breed list for this user comes back empty.
        assertTrue(breeds().isEmpty());
    }

    /**
     * Lists this user's breeds for crop type 1, leaving the batch flag at its default.
     */
    private static List<CropBreedBean> breeds() {
        CropListApi api = new CropListApi();
        api.setCropType(1);
        return TestSupport.api().getCropBreedList(api.toJsonString()).blockingFirst().getData().getList();
    }
}
