/*
 * Robolectric tests for LanguageStartScreenActivity's list of eight languages. open() sets the JVM
 * default locale as the device language before building the screen, and restoreLocale puts the old
 * default back after each test. Rows are read through findViewHolderForAdapterPosition, so
 * layout() measures and lays out the list at 720 by 2000 px first. The tests check the order,
 * single-choice checking, Done with and without a choice, and that Back ends the process, which is
 * caught with a SecurityManager.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.IntroScreenActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.LanguageStartScreenActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Locale;

import app.emoji.util.LocaleHelper;
import start.Host;

/** Eight languages, the device's first; a tap checks one; Done saves and opens the intro. */
@RunWith(RobolectricTestRunner.class)
public class LanguageChoiceTest {
    /**
     * This is captured when the test instance is built, before open() changes the default.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    private static LanguageStartScreenActivity open(Locale device) {
        Locale.setDefault(device);
        LanguageStartScreenActivity activity = Robolectric.buildActivity(LanguageStartScreenActivity.class).setup().get();
        layout(activity.binding.recyclerView);
        return activity;
    }

    private static void layout(RecyclerView list) {
        Host.run(0);
        // An exact 2000 px height lets all eight rows bind. A row outside the laid-out area would
        // make findViewHolderForAdapterPosition return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tvLang)).getText().toString();
    }

    private static boolean checked(RecyclerView list, int position) {
        return ((RadioButton) row(list, position).findViewById(R.id.rb_checkbox)).isChecked();
    }

    @Test
    public void tapThenDoneSavesTheLanguageAndOpensTheIntro() {
        LanguageStartScreenActivity activity = open(Locale.ENGLISH);
        RecyclerView list = activity.binding.recyclerView;
        assertEquals(8, list.getAdapter().getItemCount());
        // With English as the device language, Spanish sits at position 2. Compare the French
        // order below, where Spanish moves to 3 because French is placed above it.
        assertEquals("Spanish", name(list, 2));

        row(list, 2).findViewById(R.id.layoutItem).performClick();
        // Laying out again rebinds the rows so the radio buttons show the new checked state before
        // they are read.
        layout(list);
        for (int i = 0; i < 8; i++) {
            // Exactly one row, the tapped one, is checked.
            assertEquals(i == 2, checked(list, i));
        }

        activity.binding.doneButton.performClick();
        // Done stores the code "es", opens the intro with INTRO_FROM_SPLASH set to true, and
        // finishes this screen.
        assertEquals("es", LocaleHelper.getSavedLanguage(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("INTRO_FROM_SPLASH", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceLanguageMovesToTheTopOthersKeepTheirOrder() {
        RecyclerView list = open(Locale.FRENCH).binding.recyclerView;
        // Only French moves to the top. The other seven keep their relative order, so English
        // stays ahead of Hindi and German stays last.
        String[] expected = {"French", "English", "Hindi", "Spanish", "Saudi Arabia", "Portuguese", "Indonesia", "German"};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], name(list, i));
        }
    }

    @Test
    public void doneWithNoneCheckedShowsTheToastAndStays() {
        LanguageStartScreenActivity activity = open(Locale.ENGLISH);
        activity.binding.doneButton.performClick();
        // Done with no choice shows the please_choose_a_language toast, starts nothing and keeps
        // the screen open.
        assertEquals(activity.getString(R.string.please_choose_a_language), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("removal")
    public void backLeavesTheApp() {
        LanguageStartScreenActivity activity = open(Locale.ENGLISH);
        // A one-element array lets the anonymous class record the exit code.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // The manager turns System.exit into a SecurityException after storing the status, so the
        // test JVM keeps running. Its empty checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            activity.onBackPressed();
            fail("Back should end the app");
        } catch (SecurityException expected) {
            // Back is expected to call System.exit with status 0.
            assertEquals(0, status[0]);
        } finally {
            // The previous manager is restored in finally, so later tests run without the exit
            // trap.
            System.setSecurityManager(previous);
        }
    }
}
