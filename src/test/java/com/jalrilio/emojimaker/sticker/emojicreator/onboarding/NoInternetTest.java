/*
 * Drives the no-internet screen under Robolectric by swapping the shadow connectivity manager's
 * active network. With no network, PermissionActivity.showNoInternet starts NoInternetActivity.
 * Retry must then start Wi-Fi settings and keep the screen open. Once the saved network info is
 * put back, Retry must finish the screen.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.jalrilio.emojimaker.sticker.emojicreator.activity.PermissionActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.emoji.NoInternetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

import start.Host;

/** showNoInternet opens NoInternetActivity; Retry opens Wi-Fi settings offline, closes it online. */
@RunWith(RobolectricTestRunner.class)
public class NoInternetTest {
    @Test
    public void retryOpensWifiSettingsOfflineAndClosesOnline() {
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE));
        // The active network info is read before it is cleared, so the same object can be restored
        // later to mean online.
        NetworkInfo online = ((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Setting a null active network makes the device look offline to the code under test.
        network.setActiveNetworkInfo(null);

        screen.showNoInternet();
        NoInternetActivity noInternet = (NoInternetActivity) Host.follow(screen);
        assertFalse(noInternet.isFinishing());

        noInternet.binding.tvRetry.performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(noInternet).getNextStartedActivity().getAction());
        // Opening settings alone must not close the screen; only a second Retry with a network
        // restored does.
        assertFalse(noInternet.isFinishing());

        network.setActiveNetworkInfo(online);
        noInternet.binding.tvRetry.performClick();
        assertTrue(noInternet.isFinishing());
    }
}
