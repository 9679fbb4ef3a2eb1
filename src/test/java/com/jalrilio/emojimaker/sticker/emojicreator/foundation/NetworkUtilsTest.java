/*
 * Checks that NetworkUtils reports offline when the active network exists but is disconnected,
 * using Robolectric's shadow ConnectivityManager on the test application.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.foundation;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import network.NetworkUtils;

@RunWith(RobolectricTestRunner.class)
/** A network that is there but not connected counts as offline (the other tests cover none and connected). */
public class NetworkUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager manager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Test
    public void offlineWhenTheActiveNetworkIsDisconnected() {
        // The network is Wi-Fi and marked available, but both its detailed state and its state are
        // DISCONNECTED, so only the connection state can make the result false.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        assertFalse(NetworkUtils.isNetworkAvailable(context));
    }
}
