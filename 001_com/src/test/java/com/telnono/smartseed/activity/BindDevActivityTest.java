/*
 * Follows binding a device from the scan to the bind form with a logged-in user. The home tab's
 * more icon opens SysQrActivity, a scanned serial travels as the "qrcode" extra, and
 * BindDevActivity prefills and binds it. After a success toast and a restart of MainActivity, the
 * home module of that type no longer starts a purchase. Further binds check the answers for an
 * already bound serial, an unknown serial and an empty field.
 */
package com.telnono.smartseed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.fragments.FragmentFristTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindDevActivityTest {

    @Test
    public void scannedSerialIsBoundAndHomeReloadsDevices() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000065");
        // The camera permission is granted before MainActivity starts, so the scanner's permission
        // check passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestSupport.idle();
        // Fragment 0 is taken as the home tab, and its view is kept so that the reload can be
        // checked after binding.
        View home = main.getSupportFragmentManager().getFragments().get(0).getView();
        home.findViewById(R.id.iv_more).performClick();
        TestSupport.idle();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(SysQrActivity.class.getName(), scan.getComponent().getClassName());

        SysQrActivity qr = Robolectric.buildActivity(SysQrActivity.class, scan).setup().get();
        // The scanner's success callback is called directly with a serial, so no camera frames are
        // involved.
        qr.onScanQRCodeSuccess("TW20240001");
        Intent bindIntent = shadowOf(qr).getNextStartedActivity();
        assertEquals("TW20240001", bindIntent.getStringExtra("qrcode"));

        BindDevActivity bind = Robolectric.buildActivity(BindDevActivity.class, bindIntent).setup().get();
        assertEquals("TW20240001", ((EditText) bind.findViewById(R.id.et_input_number)).getText().toString());
        bind.findViewById(R.id.bt_bind).performClick();
        TestSupport.idle();
        assertEquals(bind.getString(R.string.bind_success), TestSupport.toast());
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // the home tab reloaded its devices: the module of that type no longer leads to buying
        FragmentFristTest.row(home, R.id.rv_home_feature, 1).performClick();
        // getNextStartedActivity returns null when nothing has started since it was last called,
        // which shows that the row opened no purchase screen.
        assertNull(shadowOf(main).getNextStartedActivity());

        EditText serial = bind.findViewById(R.id.et_input_number);
        // The field still holds the serial that was just bound, so this second bind gets the
        // already-bound answer.
        bind.findViewById(R.id.bt_bind).performClick();
        TestSupport.idle();
        assertEquals("设备已绑定", TestSupport.toast());
        serial.setText("XX000");
        bind.findViewById(R.id.bt_bind).performClick();
        TestSupport.idle();
        assertEquals("设备不存在", TestSupport.toast());
        serial.setText("");
        bind.findViewById(R.id.bt_bind).performClick();
        // The empty serial is expected to be refused before any request, so running the main
        // looper is enough for the toast.
        ShadowLooper.idleMainLooper();
        assertEquals(bind.getString(R.string.bind_pls_input_serial), TestSupport.toast());
    }
}
