/*
 * Keeps the rate prompt's state in the app's shared preferences file through EmojiPrefs: a rated
 * flag that nothing here turns back to false, and a launch counter stored as an int.
 */
package app.emoji.util;

import android.content.Context;

/** The rated flag, the launch count and the contact details of the rate dialog's feedback mail. */
public final class AppSettings {
    public static String contactEmail = "feedback@emojimaker.example";
    public static String appName = "Emoji Maker";

    private static final String KEY_RATED = "rated";
    private static final String KEY_COUNTS = "launch_counts";

    private AppSettings() {
    }

    /**
     * Reads false until setRated has been called at least once.
     */
    public static boolean isRated(Context context) {
        return EmojiPrefs.prefs(context).getBoolean(KEY_RATED, false);
    }

    public static void setRated(Context context) {
        EmojiPrefs.prefs(context).edit().putBoolean(KEY_RATED, true).apply();
    }

    /**
     * Adds one to the stored count, which reads as 0 when nothing is stored yet, so the first call
     * stores 1.
     */
    public static void incrementCounts(Context context) {
        EmojiPrefs.setPrefInt(context, KEY_COUNTS, getCounts(context) + 1);
    }

    public static int getCounts(Context context) {
        return EmojiPrefs.getPrefInt(context, KEY_COUNTS, 0);
    }
}
