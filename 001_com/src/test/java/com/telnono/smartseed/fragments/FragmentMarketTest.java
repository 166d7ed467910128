/*
 * Checks back handling on the market tab. The test opens the main screen, selects the market tab,
 * finds FragmentMarket among the managed fragments and confirms the URL its web view loaded. A
 * back press first goes back inside the web view while it can go back; only when it cannot does
 * the exit confirmation dialog appear.
 */
package com.telnono.smartseed.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.telnono.smartseed.R;
import com.telnono.smartseed.TestSupport;
import com.telnono.smartseed.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class FragmentMarketTest {

    @Test
    public void shopBackGoesBackInThePageBeforeTheExitDialog() throws Exception {
        TestSupport.startServer();
        TestSupport.login("13800000010");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TestSupport.idle();
        main.findViewById(R.id.rb_market).performClick();
        FragmentMarket market = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentMarket) market = (FragmentMarket) f;
        }
        ShadowWebView shop = shadowOf(market.mWebview);
        assertEquals("http://shop.example/page/index.html?code=AUTH_CODE_PLACEHOLDER&state=STATE", shop.getLastLoadedUrl());

        // The latest dialog is captured first, so assertSame below proves the back press opened no
        // new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        shop.setCanGoBack(true);
        main.onBackPressed();
        // With back history available, one back press results in exactly one goBack on the web
        // view.
        assertEquals(1, shop.getGoBackInvocations());
        assertSame(before, ShadowDialog.getLatestDialog());

        shop.setCanGoBack(false);
        // Without back history, the back press shows the exit dialog with the confirm-exit text.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(main.getString(R.string.confirm_exit), ((TextView) exit.findViewById(R.id.tv_notice_content)).getText().toString());
    }
}
