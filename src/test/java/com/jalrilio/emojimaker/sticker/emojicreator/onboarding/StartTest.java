/*
 * Starts the launcher activity from the package's launch intent with ads disallowed, then checks
 * what it leaves behind. That is the consent answer stored as 2 under CONSENT_CHECK, a launch
 * count of 1 and a started LanguageStartScreenActivity. The second test preloads both values to
 * show that a stored answer changes the timing and that the count grows from 1 to 2.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.jalrilio.emojimaker.sticker.emojicreator.activity.LanguageStartScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.emoji.util.AppSettings;
import app.emoji.util.EmojiPrefs;
import consent.ConsentHelper;
import start.Host;

/** The launcher handles consent (stand-in: not obtained), counts the launch, opens the language screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Activity launch() {
        ConsentHelper.setAdsAllowedForTest(false);
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage starts whichever activity the manifest marks as launcher, so
        // the test does not name the splash class.
        return Host.start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    @Test
    public void splashStoresRefusedConsentCountsAndOpensLanguageScreen() {
        Activity splash = launch();
        Host.run(1600);
        assertEquals(2, EmojiPrefs.getPrefInt(splash, "CONSENT_CHECK", 0));
        assertEquals(1, AppSettings.getCounts(splash));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguageStartScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void secondLaunchTakesTheStoredAnswer() {
        Context context = RuntimeEnvironment.getApplication();
        EmojiPrefs.setPrefInt(context, "CONSENT_CHECK", 2);
        // One earlier launch is recorded, so this run should bring the count to 2.
        AppSettings.incrementCounts(context);
        Activity splash = launch();
        // The stored "not obtained" skips the consent form and waits the longer 3 s before moving on.
        Host.run(2000);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        Host.run(1100);
        assertEquals(LanguageStartScreenActivity.class, Host.follow(splash).getClass());
        assertEquals(2, AppSettings.getCounts(splash));
    }
}
