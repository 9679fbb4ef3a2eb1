/*
 * Drives the Settings tab of MainActivity and the screens it opens. It checks the shown language
 * name, the share and about intents, the language picker's save and restart, the rate dialog's low
 * and high paths and its cancel, and the About page online and offline. openSettings stores the
 * activity in main, so the tests can read the intents that activity started.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.AboutScreenActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.LanguageScreenActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.MainActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.fragment.FragmentSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.emoji.util.AppSettings;
import app.emoji.util.LocaleHelper;

/** Settings shows the language, opens Language, Rate, Share and About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * main is set again on every openSettings call, so intent checks always read the latest
     * activity.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity main;

    /**
     * The Settings tab is tapped and the looper drained before reading the container, so the
     * fragment is already attached when it is returned.
     */
    private FragmentSetting openSettings() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.relay_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (FragmentSetting) main.getSupportFragmentManager().findFragmentById(R.id.nav_view);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Share and the mail flow wrap their real intent in a chooser, so the payload is read from
     * EXTRA_INTENT. The language screen is built from the very intent that Settings started.
     * Measuring with spec 0 (unspecified, size 0) and laying out 1080 by 4000 pixels gives the
     * list room to bind row 7, whose choice the test expects to save as "de" before Done restarts
     * MainActivity and finishes.
     */
    @Test
    public void settingsShowLanguageAndOpenLanguageShareAbout() {
        LocaleHelper.saveLanguage(context, "fr");
        FragmentSetting setting = openSettings();
        assertEquals("French", setting.binding.tvTextLanguage.getText().toString());

        setting.binding.rlShare.performClick();
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "https://play.google.com/store/apps/details?id=" + context.getPackageName()));

        setting.binding.rlAbout.performClick();
        assertEquals(AboutScreenActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        setting.binding.rlLanguage.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        LanguageScreenActivity language = Robolectric.buildActivity(LanguageScreenActivity.class, open).setup().get();
        RecyclerView list = language.binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.layoutItem).performClick();
        language.binding.done.performClick();
        assertEquals("de", LocaleHelper.getSavedLanguage(context));
        assertEquals(MainActivity.class.getName(),
                shadowOf(language).getNextStartedActivity().getComponent().getClassName());
        assertTrue(language.isFinishing());
    }

    /**
     * Back returns RESULT_OK and finishes the screen, even with no language chosen.
     */
    @Test
    public void languageBackReturnsOk() {
        LanguageScreenActivity language = Robolectric.buildActivity(LanguageScreenActivity.class).setup().get();
        language.binding.back.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(language).getResultCode());
        assertTrue(language.isFinishing());
    }

    /**
     * Uses the most recent dialog, which is the one the Rate row opened, sets its stars, taps Rate
     * and drains the looper so the work posted by the tap runs.
     */
    private Dialog rate(float stars) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        dialog.findViewById(R.id.tv_rate).performClick();
        idle();
        return dialog;
    }

    /**
     * Three stars lead to a feedback mail: a SENDTO intent whose data holds "Rate : 3.0". The app
     * is then marked as rated and the Rate row is hidden.
     */
    @Test
    public void lowRatingSendsFeedbackMailAndHidesTheRow() {
        FragmentSetting setting = openSettings();
        setting.binding.rlRate.performClick();
        Dialog dialog = rate(3);
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().contains("Rate : 3.0"));
        assertFalse(dialog.isShowing());
        assertTrue(AppSettings.isRated(context));
        assertEquals(View.GONE, setting.binding.rlRate.getVisibility());
    }

    /**
     * Four stars start no activity, which is the opposite of the mail path.
     */
    @Test
    public void highRatingGoesToReviewFlowNotMail() {
        FragmentSetting setting = openSettings();
        setting.binding.rlRate.performClick();
        Dialog dialog = rate(4);
        assertNull(shadowOf(main).getNextStartedActivity());
        // Without a Play Store the review request fails: the row hides, the dialog closes.
        assertEquals(View.GONE, setting.binding.rlRate.getVisibility());
        assertFalse(dialog.isShowing());
    }

    /**
     * Cancel only dismisses the dialog, and the row stays visible. Once the rated flag is stored,
     * a freshly opened Settings hides both the row and its divider.
     */
    @Test
    public void cancelClosesAndRatedHidesTheRow() {
        FragmentSetting setting = openSettings();
        setting.binding.rlRate.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, setting.binding.rlRate.getVisibility());

        AppSettings.setRated(context);
        setting = openSettings();
        assertEquals(View.GONE, setting.binding.rlRate.getVisibility());
        assertEquals(View.GONE, setting.binding.viewRate.getVisibility());
    }

    /**
     * By default the shadow connectivity reports a network, so the page loads the about_url
     * string. After the default network is made inactive and the active network info is cleared, a
     * new About screen shows the no-internet note and hides the web view.
     */
    @Test
    public void aboutLoadsThePageOnlineAndShowsTheNoteOffline() {
        AboutScreenActivity online = Robolectric.buildActivity(AboutScreenActivity.class).setup().get();
        assertEquals(context.getString(R.string.about_url), shadowOf(online.binding.webView).getLastLoadedUrl());
        assertEquals(View.GONE, online.binding.lnNoInternet.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        AboutScreenActivity about = Robolectric.buildActivity(AboutScreenActivity.class).setup().get();
        assertEquals(View.VISIBLE, about.binding.lnNoInternet.getVisibility());
        assertEquals(View.GONE, about.binding.webView.getVisibility());
    }
}
