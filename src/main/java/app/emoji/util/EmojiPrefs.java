package app.emoji.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's small saved values (consent check, the editor's background colour), in one
 * SharedPreferences file.
 */
public final class EmojiPrefs {

    private static final String FILE = "emoji_prefs";

    private EmojiPrefs() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void setPrefInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getPrefInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }
}
