/*
 * Sends named usage events, with an optional Bundle of parameters, to Firebase Analytics through
 * the instance for the given context.
 */
package app.emoji.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Hands the app's usage events to Firebase Analytics. */
public final class AnalyticsHelper {
    private AnalyticsHelper() {
    }

    /**
     * The short form sends the event with no parameters by passing a null Bundle.
     */
    public static void logEvent(Context context, String event) {
        logEvent(context, event, null);
    }

    public static void logEvent(Context context, String event, Bundle params) {
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
