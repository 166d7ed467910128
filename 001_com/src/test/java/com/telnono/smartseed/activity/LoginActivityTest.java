package com.telnono.smartseed.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.telnono.smartseed.R;
import com.telnono.smartseed.app.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void startsAtLoginAndAgreementShowsUntilAgreed() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertNotNull(activity.findViewById(R.id.et_phone));
        assertNotNull(activity.findViewById(R.id.et_pswd));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_agree).performClick();
        assertFalse(dialog.isShowing());

        ShadowDialog.reset();
        Robolectric.setupActivity(LoginActivity.class);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again == null || !again.isShowing());
    }

    @Test
    public void disagreeingClosesTheScreen() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(controller.get().isFinishing());
    }
}
