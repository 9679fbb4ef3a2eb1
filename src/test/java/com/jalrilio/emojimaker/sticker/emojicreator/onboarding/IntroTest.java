/*
 * Robolectric tests for IntroScreenActivity's three-page pager, read through its binding.
 * startThroughThePages clicks Next from page 0 to page 2, checking each title and that Start shows
 * only on the last page. It then presses Start and returns the class name of the activity that was
 * started. With no permissions Start opens PermissionActivity, and with CAMERA plus
 * READ_MEDIA_IMAGES granted it opens MainActivity. The third test drives the lifecycle by hand to
 * check when WelcomeBackActivity is started.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.IntroScreenActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.MainActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.PermissionActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.WelcomeBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.binding.ActivityIntroBinding;
import start.Host;

/** Three pages, Next turns the page, Start opens PermissionActivity or MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    private static IntroScreenActivity open() {
        IntroScreenActivity activity = Robolectric.buildActivity(IntroScreenActivity.class).setup().get();
        Host.run(0);
        return activity;
    }

    private static String startThroughThePages(IntroScreenActivity activity) {
        ActivityIntroBinding b = activity.binding;
        String[] titles = {activity.getString(R.string.title1), activity.getString(R.string.title2), activity.getString(R.string.title3)};
        for (int page = 0; page < 3; page++) {
            assertEquals(page, b.viewPager2.getCurrentItem());
            assertEquals(titles[page], b.tvTitle.getText().toString());
            // Start is VISIBLE only on page 2 and GONE on pages 0 and 1.
            assertEquals(page == 2 ? View.VISIBLE : View.GONE, b.btnStart.getVisibility());
            if (page < 2) {
                b.btnNext.performClick();
                Host.run(500);
            }
        }
        assertEquals(activity.getString(R.string.content3), b.tvContent.getText().toString());
        b.btnStart.performClick();
        // Start must both finish the intro and start the next screen.
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void nextTurnsPagesAndStartAsksForPermissions() {
        assertEquals(PermissionActivity.class.getName(), startThroughThePages(open()));
    }

    @Test
    public void startGoesToMainWhenCameraAndStorageAreGranted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals(MainActivity.class.getName(), startThroughThePages(open()));
    }

    @Test
    public void welcomeBackOpensOnlyAfterARestartAndNotAgainAfterItsAnswer() {
        // A first setup must start nothing. Only a restart (pause, stop, restart, start, resume)
        // starts WelcomeBackActivity.
        ActivityController<IntroScreenActivity> controller = Robolectric.buildActivity(IntroScreenActivity.class).setup();
        IntroScreenActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);
        assertNull(shadow.getNextStartedActivity());

        controller.pause().stop().restart().start().resume();
        Intent welcome = shadow.getNextStartedActivity();
        assertEquals(WelcomeBackActivity.class.getName(), welcome.getComponent().getClassName());

        // WelcomeBack covers the intro; its RESULT_OK arrives after the intro's restart, before its resume.
        controller.pause().stop().restart().start();
        // RESULT_OK for that same intent is delivered between start and resume. The resume that
        // follows must start nothing, so the answer keeps the welcome screen from reopening on
        // that restart.
        shadow.receiveResult(welcome, Activity.RESULT_OK, null);
        controller.resume();
        assertNull(shadow.getNextStartedActivity());
    }
}
