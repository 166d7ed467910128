/*
 * Robolectric tests of the seed-count plugin's MainActivity, under the plugin runner with native
 * graphics. Each test starts the server, logs in, and starts the activity with the user JSON the
 * host would hand over. Tests feed pictures written by TestSupport.seeds through the camera or
 * gallery path, then check the count in tv_count, marks edited by taps, and what a save stores on
 * the server. The count is read only after idle() or TestSupport.pickPhoto, since analysis
 * finishes in later work.
 */
package com.telnono.smart.seedcount;

import static com.telnono.smart.seedcount.TestSupport.click;
import static com.telnono.smart.seedcount.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import okio.ByteString;

@RunWith(PluginTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Before
    public void server() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void startsWithTheUserTheHostHandsOver() throws Exception {
        String user = TestSupport.login("13800000001");
        MainActivity activity = TestSupport.start(user);
        assertEquals("种子计数", text(activity, R.id.tv_title));

        click(activity.findViewById(R.id.iv_date));
        // Tapping the date icon starts an activity whose user_id and token extras come from the
        // host's user JSON.
        Intent data = shadowOf(activity).getNextStartedActivity();
        JsonObject u = new JsonParser().parse(user).getAsJsonObject();
        assertEquals(u.get("currentUserId").getAsString(), data.getStringExtra("user_id"));
        assertEquals(u.get("token").getAsString(), data.getStringExtra("token"));
    }

    @Test
    public void countsRoundSeedsFromTheCameraAndLongSeedsFromTheGallery() throws Exception {
        MainActivity activity = TestSupport.start(TestSupport.login("13800000002"));
        click(activity.findViewById(R.id.bt_take_pic));
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 0 of the chooser is the camera entry, which starts the capture intent for a result.
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // No camera runs, so the test writes the photo itself at the path named by EXTRA_OUTPUT,
        // under DCIM/IMG.
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/IMG/" + out.getLastPathSegment());
        // a portrait photo: five round seeds apart and two touching
        TestSupport.seeds(photo, 480, 640, new int[]{100, 100, 16, 16}, new int[]{300, 120, 16, 16},
                new int[]{120, 330, 16, 16}, new int[]{360, 300, 16, 16}, new int[]{200, 500, 16, 16},
                new int[]{330, 520, 16, 16}, new int[]{362, 520, 16, 16});
        // The capture result carries no data; the activity reads the picture from the path it
        // asked the camera to use.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        idle();
        // All seven are counted, including the touching pair.
        assertEquals("7", text(activity, R.id.tv_count));
        // Reading bounds only, without pixels: the picture written 480 wide by 640 high must now
        // be wider than tall, because it was turned to landscape.
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), size);
        assertTrue(size.outWidth > size.outHeight);

        click(activity.findViewById(R.id.iv_set));
        // Opens the seed size dialog from the settings popup and closes it before the gallery
        // pick.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ai_second).performClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ic_close));
        // four long seeds apart and two touching end to end
        TestSupport.pickPhoto(activity, TestSupport.seeds(new File(activity.getCacheDir(), "long.jpg"), 640, 480,
                new int[]{100, 100, 26, 10}, new int[]{300, 90, 26, 10}, new int[]{500, 120, 26, 10},
                new int[]{120, 300, 26, 10}, new int[]{260, 380, 26, 10}, new int[]{312, 380, 26, 10}));
        // Four separate seeds plus two touching end to end give 6.
        assertEquals("6", text(activity, R.id.tv_count));
    }

    @Test
    public void tapsAddAMarkOrRemoveTheOneUnderThem() throws Exception {
        MainActivity activity = TestSupport.start(TestSupport.login("13800000003"));
        TestSupport.pickPhoto(activity, TestSupport.seeds(new File(activity.getCacheDir(), "three.jpg"), 640, 480,
                new int[]{160, 120, 16, 16}, new int[]{480, 120, 16, 16}, new int[]{320, 360, 16, 16}));
        assertEquals("3", text(activity, R.id.tv_count));
        PhotoView photo = activity.findViewById(R.id.iv_photo);

        // bt_add switches to add mode, shown by a toast, and a tap at (0.5, 0.1) adds a fourth
        // mark.
        click(activity.findViewById(R.id.bt_add));
        assertEquals("添加模式：点击图片添加标记", TestSupport.toast());
        TestSupport.tap(photo, 0.5f, 0.1f);
        assertEquals("4", text(activity, R.id.tv_count));

        // bt_desc switches to remove mode. The tap at (0.255, 0.255) lands beside the seed drawn
        // at 160,120 of the 640 by 480 picture (160/640 = 120/480 = 0.25), so the count drops to
        // 3. The tap at (0.9, 0.9) hits no mark.
        click(activity.findViewById(R.id.bt_desc));
        TestSupport.tap(photo, 0.255f, 0.255f);
        assertEquals("3", text(activity, R.id.tv_count));
        TestSupport.tap(photo, 0.9f, 0.9f);
        assertEquals("3", text(activity, R.id.tv_count));
    }

    @Test
    public void savesTheMarkedPictureAndTheCountAfterTheChecks() throws Exception {
        String user = TestSupport.userWithBreeds("13800000004", new String[]{"郑麦9023", "15"});
        MainActivity activity = TestSupport.start(user);
        // Save checks run in order: analysis first, then crop, then breed, each with its own
        // toast.
        click(activity.findViewById(R.id.bt_save));
        assertEquals("请先完成图片分析！", TestSupport.toast());
        TestSupport.pickPhoto(activity, TestSupport.seeds(new File(activity.getCacheDir(), "two.jpg"), 640, 480,
                new int[]{160, 120, 16, 16}, new int[]{480, 360, 16, 16}));
        click(activity.findViewById(R.id.bt_save));
        assertEquals("请选择作物", TestSupport.toast());
        click(activity.findViewById(R.id.tv_crop_type));
        TestSupport.choose(activity, "小麦");
        click(activity.findViewById(R.id.bt_save));
        assertEquals("请选择品种", TestSupport.toast());
        click(activity.findViewById(R.id.et_crop_name));
        TestSupport.choose(activity, "郑麦9023(15)");

        click(activity.findViewById(R.id.bt_save));
        idle();
        assertEquals("保存成功", TestSupport.toast());
        // The saved row is read back from the server's page call.
        JsonArray rows = TestSupport.call(user, "AppSeedCount.page", "page", 1, "size", 10).getAsJsonObject().getAsJsonArray("list");
        assertEquals(1, rows.size());
        JsonObject row = rows.get(0).getAsJsonObject();
        assertEquals(2, row.get("seed_count").getAsInt());
        // The stored breed name is the crop, two spaces, then the breed label.
        assertEquals("小麦  郑麦9023(15)", row.get("breed_name").getAsString());
        // Without the seed size dialog, the saved type is "大豆".
        assertEquals("大豆", row.get("seed_type").getAsString());
        // The stored picture must begin with ffd8, the bytes that open a JPEG file.
        assertTrue(TestSupport.fetch(row.get("pic_url").getAsString()).startsWith(ByteString.decodeHex("ffd8")));

        // Saving the same result again is refused with its own toast.
        click(activity.findViewById(R.id.bt_save));
        assertEquals("数据已保存", TestSupport.toast());

        // a next picture the analysis cannot read (a PNG) is not saved
        File png = new File(activity.getCacheDir(), "shot.png");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", png);
        TestSupport.pickPhoto(activity, png);
        click(activity.findViewById(R.id.bt_save));
        // The earlier analysis no longer counts once a new picture is picked.
        assertEquals("请先完成图片分析！", TestSupport.toast());
    }

    @Test
    public void theSeedSizeDialogSetsTheTypeAndSizeThatAreSaved() throws Exception {
        String user = TestSupport.userWithBreeds("13800000005", new String[]{"郑麦9023", "15"});
        MainActivity activity = TestSupport.start(user);
        click(activity.findViewById(R.id.iv_set));
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ai_second).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // no looper runs while the dialog shows: its label's layout listener lays it out again and again
        TestSupport.find(dialog.getWindow().getDecorView(), "小麦").performClick();
        // Choosing "小麦" sets the value label to "6.0", which is saved as seed_size 60.
        assertEquals("6.0", ((TextView) dialog.findViewById(R.id.tv_val)).getText().toString());
        click(dialog.findViewById(R.id.bt_sure));
        // bt_sure closes the dialog.
        assertFalse(dialog.isShowing());

        TestSupport.chooseCropAndBreed(activity, "郑麦9023(15)");
        TestSupport.pickPhoto(activity, TestSupport.seeds(new File(activity.getCacheDir(), "long.jpg"), 640, 480,
                new int[]{160, 120, 26, 10}, new int[]{480, 360, 26, 10}));
        click(activity.findViewById(R.id.bt_save));
        idle();
        JsonObject row = TestSupport.call(user, "AppSeedCount.page", "page", 1, "size", 10).getAsJsonObject()
                .getAsJsonArray("list").get(0).getAsJsonObject();
        // The type and size chosen in the dialog are what the save stores.
        assertEquals("小麦", row.get("seed_type").getAsString());
        assertEquals(60, row.get("seed_size").getAsInt());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
