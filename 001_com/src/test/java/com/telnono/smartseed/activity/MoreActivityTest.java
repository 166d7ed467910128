/*
 * Opens the module list screen with the modules the test server returns and an empty device list.
 * Storage read and write permissions are granted first. The module in row 1 must refuse with the
 * no-bound-device toast, while row 0 must start the plugin activity without any toast.
 */
package com.telnono.smartseed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.bean.DeviceBean;
import com.telnono.smartseed.bean.ModuleBean;
import com.telnono.smartseed.fragments.FragmentFristTest;
import com.telnono.smartseed.http.entity.BaseApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    @Test
    public void listsModulesChecksDeviceAndStartsPlugin() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000067");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The module list is fetched straight through the API client. It is wrapped in an
        // ArrayList so it goes in as a Serializable extra beside the empty KEY_USER_DEVICE list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)
                .putExtra("KEY_MODULES", new ArrayList<ModuleBean>(TestSupport.api().getModules(new BaseApi().toJsonString()).blockingFirst().getData()))
                .putExtra("KEY_USER_DEVICE", new ArrayList<DeviceBean>());
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        View root = more.getWindow().getDecorView();
        View weight = FragmentFristTest.row(root, R.id.rv_more_list, 1);
        assertEquals("千粒重", ((TextView) weight.findViewById(R.id.tv_more_item)).getText().toString());
        weight.performClick();
        // Only the main looper is run before the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals(more.getString(R.string.no_bind_device), TestSupport.toast());

        // Resets toasts so the null check below reflects only the row 0 click.
        ShadowToast.reset();
        FragmentFristTest.row(root, R.id.rv_more_list, 0).performClick();
        TestSupport.idle();
        assertNull(ShadowToast.getLatestToast());
        Intent plugin = shadowOf(more).getNextStartedActivity();
        // The plugin's entry activity is matched by its full class name.
        assertEquals("com.telnono.smart.seedcount.MainActivity", plugin.getComponent().getClassName());
    }
}
