/*
 * Checks PermissionActivity's permission rows under Robolectric. Each row tap must request exactly
 * one permission. The answer is then fed back through onRequestPermissionsResult, and the row's
 * switch icon must follow it. The test walks camera granted, read denied and then granted, and
 * finally Go, which must start MainActivity and finish the permission screen.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.onboarding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.MainActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Each row asks for its permission and shows it granted; Go opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    /**
     * Returns the resource id the ImageView's drawable was created from, so icons are compared as
     * R.drawable ids instead of pixels.
     */
    private static int shown(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void answer(PermissionActivity activity, View row, String permission, boolean grant) {
        row.performClick();
        // The shadow records the last requestPermissions call; its request code and permission
        // array are echoed back below as the system would send them.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, request.requestedPermissions);
        // Granting on the shadow application as well makes later permission checks agree with the
        // reported result; a denial leaves the permission ungranted.
        if (grant) {
            shadowOf(activity.getApplication()).grantPermissions(permission);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    @Test
    public void rowsAskShowTheAnswerAndGoOpensMain() {
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertEquals(R.drawable.ic_switch_off, shown(activity.binding.imgCamera));
        assertEquals(R.drawable.ic_switch_off, shown(activity.binding.imgRead));

        answer(activity, activity.binding.rlCamera, Manifest.permission.CAMERA, true);
        assertEquals(R.drawable.ic_switch_on, shown(activity.binding.imgCamera));
        // Granting the camera must not flip the read row's switch.
        assertEquals(R.drawable.ic_switch_off, shown(activity.binding.imgRead));

        // A denial keeps the switch off, and the same row can be tapped to ask again.
        answer(activity, activity.binding.rlRead, Manifest.permission.READ_MEDIA_IMAGES, false);
        assertEquals(R.drawable.ic_switch_off, shown(activity.binding.imgRead));
        answer(activity, activity.binding.rlRead, Manifest.permission.READ_MEDIA_IMAGES, true);
        assertEquals(R.drawable.ic_switch_on, shown(activity.binding.imgRead));

        activity.binding.tvGo.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
