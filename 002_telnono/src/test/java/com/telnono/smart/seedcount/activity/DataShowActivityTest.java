/*
 * Drives DataShowActivity against ApiServer. Each test logs in with its own phone number, saves
 * counts on the server with TestSupport.counts, opens the screen with the user's id and token, and
 * calls idle so the server's answers reach the list before anything is read. The
 * ExpandableListView holds one group per month with the count rows as its children, so
 * list.getChildAt(0) is the first month's header and getChildAt(1) is its first row.
 */
package com.telnono.smart.seedcount.activity;

import static com.telnono.smart.seedcount.TestSupport.click;
import static com.telnono.smart.seedcount.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.telnono.smart.common.bean.SeedCountBean;
import com.telnono.smart.common.view.PreviewPhotoDialog;
import com.telnono.smart.seedcount.PluginTestRunner;
import com.telnono.smart.seedcount.R;
import com.telnono.smart.seedcount.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(PluginTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DataShowActivityTest {
    private static final String BREED = "小麦  郑麦9023(15)";

    /**
     * Runs before each test, so the server is up before login sends its first request.
     */
    @Before
    public void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void listsCountsByMonthAndFiltersByAPickedMonth() throws Exception {
        String user = TestSupport.login("13800000021");
        TestSupport.counts(user, 17, BREED, "2024-05-06 10:00:00");
        TestSupport.counts(user, 3, BREED, "2024-03-02 09:00:00");
        DataShowActivity activity = TestSupport.open(DataShowActivity.class, user);
        idle();
        ExpandableListView list = activity.findViewById(R.id.exlv_content);
        ExpandableListAdapter months = list.getExpandableListAdapter();
        // a month shows once its rows are loaded: the newest month's first pages bring 17
        assertEquals(1, months.getGroupCount());
        assertEquals(17, months.getChildrenCount(0));

        // Tapping the month header opens the month picker; setting the second wheel to 3 and
        // confirming with 确定 rebuilds the list with only the March counts: one group, 2024-03,
        // with three rows.
        click(list.getChildAt(0));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) wheels(picker.getWindow().getDecorView())).setValue(3);
        click(TestSupport.find(picker.getWindow().getDecorView(), "确定"));
        idle();
        assertEquals(1, months.getGroupCount());
        assertEquals("2024-03", ((TextView) list.getChildAt(0).findViewById(R.id.tv_month)).getText().toString());
        assertEquals(3, months.getChildrenCount(0));

        // Cancelling the picker drops the month filter, and the list goes back to its first load
        // with May on top.
        click(list.getChildAt(0));
        click(TestSupport.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        idle();
        assertEquals("2024-05", ((TextView) list.getChildAt(0).findViewById(R.id.tv_month)).getText().toString());
        // Child 1 is the first May row; tapping its photo adds a PreviewPhotoDialog tagged with
        // its simple class name.
        click(list.getChildAt(1).findViewById(R.id.iv_photo));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PreviewPhotoDialog.class.getSimpleName()));

        // Pulling up past the end brings the older month as a second group with its 3 rows, for 17
        // + 3 = 20 in all.
        TestSupport.loadMore(activity.findViewById(R.id.refresh_layout));
        assertEquals(2, months.getGroupCount());
        assertEquals(3, months.getChildrenCount(1));
    }

    @Test
    public void exportsTheCheckedRowsToASpreadsheetAndSharesIt() throws Exception {
        String user = TestSupport.login("13800000022");
        TestSupport.counts(user, 3, BREED, "2024-05-06 10:00:00");
        DataShowActivity activity = TestSupport.open(DataShowActivity.class, user);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        idle();
        // The first tap on iv_date switches the list into selection mode, which shows
        // cb_check_all; checking that box selects all three rows.
        click(activity.findViewById(R.id.iv_date));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cb_check_all).getVisibility());
        click(activity.findViewById(R.id.cb_check_all));
        assertEquals("已全选", TestSupport.toast());

        click(activity.findViewById(R.id.iv_date));
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定导出选中的3条数据吗？", ((TextView) confirm.findViewById(R.id.tv_tip)).getText().toString());
        click(confirm.findViewById(R.id.tv_ok));
        idle();
        assertTrue(TestSupport.toast().startsWith("已导出至:"));
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The toast gives the file's path after the 已导出至: prefix, relative to external storage,
        // and the file is opened from there.
        File xls = new File(android.os.Environment.getExternalStorageDirectory(),
                TestSupport.toast().substring("已导出至:".length()));
        assertNotNull(uri);
        Sheet sheet = Workbook.getWorkbook(xls).getSheet(0);
        // There are four rows: the header from 序号 to 记录时间, then the three checked counts. jxl's
        // getCell takes the column first, so (4, 3) is the time of the third count.
        assertEquals(4, sheet.getRows());
        assertEquals("序号", sheet.getCell(0, 0).getContents());
        assertEquals("记录时间", sheet.getCell(4, 0).getContents());
        assertEquals(BREED, sheet.getCell(1, 1).getContents());
        assertEquals("2024-05-06 10:00:00", sheet.getCell(4, 3).getContents());
    }

    @Test
    public void deletesTheCheckedRowsHereAndAtTheServer() throws Exception {
        String user = TestSupport.login("13800000023");
        TestSupport.counts(user, 3, BREED, "2024-05-06 10:00:00");
        DataShowActivity activity = TestSupport.open(DataShowActivity.class, user);
        idle();
        ExpandableListView list = activity.findViewById(R.id.exlv_content);
        // The first tap on tv_delete enters selection mode; the second, with nothing checked, only
        // shows a toast.
        click(activity.findViewById(R.id.tv_delete));
        click(activity.findViewById(R.id.tv_delete));
        assertEquals("请选择要删除的记录", TestSupport.toast());

        // The first May row's id is read before that row is checked and deleted, so the server's
        // rows can be checked for it afterwards.
        long id = ((com.telnono.smart.common.bean.SeedCountBean) list.getExpandableListAdapter().getChild(0, 0)).getId();
        click(list.getChildAt(1).findViewById(R.id.cb_check));
        click(activity.findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除选中的1条数据吗？", ((TextView) confirm.findViewById(R.id.tv_tip)).getText().toString());
        click(confirm.findViewById(R.id.tv_ok));
        idle();
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        // One page of size 10 holds every row the user has left, so two rows whose ids differ from
        // the deleted one show that the server removed exactly that row.
        JsonArray rows = TestSupport.call(user, "AppSeedCount.page", "page", 1, "size", 10).getAsJsonObject().getAsJsonArray("list");
        assertEquals(2, rows.size());
        for (int i = 0; i < rows.size(); i++) assertTrue(rows.get(i).getAsJsonObject().get("id").getAsLong() != id);
    }

    @Test
    public void loadsMoreAfterADeleteWithoutRepeatingRows() throws Exception {
        String user = TestSupport.login("13800000024");
        TestSupport.counts(user, 25, BREED, "2024-05-06 10:00:00");
        DataShowActivity activity = TestSupport.open(DataShowActivity.class, user);
        idle();
        ExpandableListView list = activity.findViewById(R.id.exlv_content);
        ExpandableListAdapter months = list.getExpandableListAdapter();
        // Of the 25 saved counts the first load shows 20; deleting the first three rows leaves 17
        // shown and 22 on the server.
        assertEquals(20, months.getChildrenCount(0));
        click(activity.findViewById(R.id.tv_delete));
        for (int i = 1; i <= 3; i++) click(list.getChildAt(i).findViewById(R.id.cb_check));
        click(activity.findViewById(R.id.tv_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        idle();
        TestSupport.loadMore(activity.findViewById(R.id.refresh_layout));
        // 22 = 25 − 3: loading more must add exactly the 5 rows not yet shown, and a set of 22
        // distinct ids shows that none came twice.
        assertEquals(22, months.getChildrenCount(0));
        Set<Long> ids = new HashSet<>();
        for (int i = 0; i < 22; i++) ids.add(((SeedCountBean) months.getChild(0, i)).getId());
        assertEquals(22, ids.size());
    }

    /** The month wheel: the second NumberPicker. */
    private static View wheels(View view) {
        // Searches the dialog's views breadth first and counts NumberPickers. A picker's own
        // children are never queued, so its inner views are not counted. Returns the second picker
        // it meets, or null when there are fewer than two.
        ViewGroup group = (ViewGroup) view;
        int seen = 0;
        java.util.ArrayDeque<View> queue = new java.util.ArrayDeque<>();
        queue.add(group);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof NumberPicker && ++seen == 2) return v;
            if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) queue.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }
}
