/*
 * Checks the bound-device list reached from the main screen's personal tab. A user binds device
 * TW20240001 through the API, the tab's device entry is clicked, and the list's first row is
 * checked for its name and QR code. Clicking that row must start BuyDetailsActivity with
 * DEV_TYPE_ID and DEV_TYPE both set to 2.
 */
package com.telnono.smartseed.activity.aboutus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.activity.BuyDetailsActivity;
import com.telnono.smartseed.activity.MainActivity;
import com.telnono.smartseed.fragments.FragmentFristTest;
import com.telnono.smartseed.fragments.FragmentUs;
import com.telnono.smartseed.http.entity.BindDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UsDevicesActivityTest {

    @Test
    public void showsBoundDevicesAndOpensTheirDetails() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000066");
        BindDevice bind = new BindDevice();
        bind.setQrCode("TW20240001");
        TestSupport.api().bindDevice(new Gson().toJson(bind)).blockingFirst();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestSupport.idle();
        // Fragments are matched by type, so the click reaches the FragmentUs view wherever it sits
        // in the manager's list.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentUs) f.getView().findViewById(R.id.tv_us_device).performClick();
        }
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(main).getNextStartedActivity();
        UsDevicesActivity devices = Robolectric.buildActivity(UsDevicesActivity.class, intent).setup().get();
        // FragmentFristTest.row fetches the row at position 0 of rv_us_devices from the window's
        // decor view.
        View row = FragmentFristTest.row(devices.getWindow().getDecorView(), R.id.rv_us_devices, 0);
        assertEquals("千粒重", ((TextView) row.findViewById(R.id.tv_dev_name)).getText().toString());
        assertEquals("TW20240001", ((TextView) row.findViewById(R.id.tv_dev_qr)).getText().toString());

        row.performClick();
        Intent buy = shadowOf(devices).getNextStartedActivity();
        assertEquals(BuyDetailsActivity.class.getName(), buy.getComponent().getClassName());
        // Both extras default to 0 when absent, so a value of 2 shows that each was actually put.
        assertEquals(2, buy.getIntExtra("DEV_TYPE_ID", 0));
        assertEquals(2, buy.getIntExtra("DEV_TYPE", 0));
    }
}
