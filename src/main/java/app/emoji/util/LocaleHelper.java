package app.emoji.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/** Saves the chosen language code and applies it to a context's resources. */
public final class LocaleHelper {
    private static final String KEY_LANGUAGE = "language";

    private LocaleHelper() {
    }

    public static void saveLanguage(Context context, String code) {
        EmojiPrefs.prefs(context).edit().putString(KEY_LANGUAGE, code).apply();
    }

    /** The saved code, or "en" when none was chosen yet. */
    public static String getSavedLanguage(Context context) {
        return EmojiPrefs.prefs(context).getString(KEY_LANGUAGE, "en");
    }

    /** Before any language is chosen the device's own locale stays (the first language screen lists it first). */
    @SuppressWarnings("deprecation")
    public static void applySavedLocale(Context context) {
        String code = EmojiPrefs.prefs(context).getString(KEY_LANGUAGE, null);
        if (code == null) {
            return;
        }
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
