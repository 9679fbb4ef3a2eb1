/*
 * Checks WelcomeBackActivity's timed exit when it is built directly. It must still be open after
 * 1900 ms and be finished with RESULT_OK after 2100 ms, which brackets its 2 s delay.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.jalrilio.emojimaker.sticker.emojicreator.activity.WelcomeBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** With ads refused, WelcomeBackActivity returns RESULT_OK after its 2 s delay. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeBackTest {
    @Test
    public void returnsOkAfterTwoSeconds() {
        WelcomeBackActivity activity = Robolectric.buildActivity(WelcomeBackActivity.class).setup().get();
        Host.run(1900);
        assertFalse(activity.isFinishing());
        Host.run(200);
        assertTrue(activity.isFinishing());
        // The result code is read from the shadow, since finishing alone does not show which
        // result was set.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
