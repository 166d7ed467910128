/*
 * Robolectric test, under the plugin's runner with native graphics, of the crop and breed pickers
 * on the plugin's MainActivity. With no crops, or no breeds for the chosen crop, tapping the field
 * shows a toast. Once entries are added through server calls, they can be picked. The two add
 * buttons then send broadcasts.
 */
package com.telnono.smart.common.view;

import static com.telnono.smart.seedcount.TestSupport.click;
import static com.telnono.smart.seedcount.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.telnono.smart.seedcount.MainActivity;
import com.telnono.smart.seedcount.PluginTestRunner;
import com.telnono.smart.seedcount.R;
import com.telnono.smart.seedcount.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(PluginTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectCropDialogTest {

    @Test
    public void listsTheUsersCropsThenTheCropsBreeds() throws Exception {
        TestSupport.startServer();
        String user = TestSupport.login("13800000011");
        MainActivity activity = TestSupport.start(user);
        click(activity.findViewById(R.id.tv_crop_type));
        idle();
        assertEquals("请先在服务中添加作物！", TestSupport.toast());

        // Adds crop id 1, which the list then shows as "小麦".
        TestSupport.call(user, "AppUserCrop.addCrop", "id", 1);
        click(activity.findViewById(R.id.tv_crop_type));
        TestSupport.choose(activity, "小麦");
        assertEquals("小麦", ((TextView) activity.findViewById(R.id.tv_crop_type)).getText().toString());
        // A crop is chosen but it has no breeds yet.
        click(activity.findViewById(R.id.et_crop_name));
        idle();
        assertEquals("请先在服务中添加品种！", TestSupport.toast());

        // A breed's label is its name with breed_num in brackets, "郑麦9023" with 15 giving
        // "郑麦9023(15)"; the second breed has no number.
        TestSupport.call(user, "AppCropDetail.add", "crop_type", 1, "breed_name", "郑麦9023", "breed_num", "15");
        TestSupport.call(user, "AppCropDetail.add", "crop_type", 1, "breed_name", "济麦22");
        click(activity.findViewById(R.id.et_crop_name));
        TestSupport.choose(activity, "郑麦9023(15)");
        assertEquals("郑麦9023(15)", ((TextView) activity.findViewById(R.id.et_crop_name)).getText().toString());

        click(activity.findViewById(R.id.iv_add_crop));
        click(activity.findViewById(R.id.iv_add_breed));
        // Broadcasts are kept in send order, so the second-to-last is the add-crop action and the
        // last is the add-breed action carrying the chosen crop.
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        assertEquals("com.telnono.seedcount.add.crop", sent.get(sent.size() - 2).getAction());
        Intent breed = sent.get(sent.size() - 1);
        assertEquals("com.telnono.seedcount.add.crop.breed", breed.getAction());
        assertEquals("小麦", breed.getStringExtra("crop_name"));
        // Default 0 makes a missing extra fail the check.
        assertEquals(1, breed.getIntExtra("crop_type", 0));
    }
}
