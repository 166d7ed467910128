/*
 * Checks that the settings screen's phone and password entries start UsSetTelActivity and
 * UsSetPswdActivity; only the started Intents are inspected, so no server or login is set up.
 */
package com.telnono.smartseed.activity.aboutus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.telnono.smartseed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UsSetActivityTest {

    @Test
    public void opensPhoneAndPasswordScreens() {
        UsSetActivity activity = Robolectric.setupActivity(UsSetActivity.class);
        activity.findViewById(R.id.tv_set_tel).performClick();
        assertEquals(UsSetTelActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Runs posted main-thread work before the second entry is clicked.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_set_pswd).performClick();
        assertEquals(UsSetPswdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
    }
}
