/*
 * Drives MainActivity under Robolectric: the bottom-bar tabs swap the fragment shown in the
 * nav_view container and mark the chosen tab, the "what_sapp" extra opens My Creation at launch,
 * and the Home entries start the three editors. Each test builds the activity through open, which
 * also drains the main looper, and reads the activities it started from its shadow.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.CreateTextActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.MainActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.emoji.EmojiActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.emoji.MixEmojiActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.fragment.FragmentHome;
import com.jalrilio.emojimaker.sticker.emojicreator.fragment.FragmentMyCreation;
import com.jalrilio.emojimaker.sticker.emojicreator.fragment.FragmentSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's bottom bar, its what_sapp start and the Home entries. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Draining the main looper after setup lets queued work, such as fragment transactions, finish
     * before the test reads the screen.
     */
    private static MainActivity open(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The fragment currently shown is the one held by the nav_view container.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_view);
    }

    /**
     * Home shows its dot at launch. Each tap needs a looper idle before the new fragment can be
     * read, and moving to another tab hides the Home dot and clears the selected state of the
     * other tab's label.
     */
    @Test
    public void bottomBarSwitchesAndMarksTheTab() {
        MainActivity main = open(null);
        assertTrue(shown(main) instanceof FragmentHome);
        assertEquals(View.VISIBLE, main.findViewById(R.id.dot_home).getVisibility());

        main.findViewById(R.id.relay_my_creation).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof FragmentMyCreation);
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_dot_myCreation).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.dot_home).getVisibility());

        main.findViewById(R.id.relay_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main) instanceof FragmentSetting);
        assertTrue(main.findViewById(R.id.iv_setting).isSelected());
        assertTrue(main.findViewById(R.id.tv_setting).isSelected());
        assertTrue(!main.findViewById(R.id.tv_my_creation).isSelected());
    }

    /**
     * The extra alone is enough: no tab is tapped, yet My Creation is shown and marked.
     */
    @Test
    public void whatSappExtraOpensMyCreation() {
        Context context = RuntimeEnvironment.getApplication();
        MainActivity main = open(new Intent(context, MainActivity.class).putExtra("what_sapp", 1));
        assertTrue(shown(main) instanceof FragmentMyCreation);
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_dot_myCreation).getVisibility());
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each assertion sees the intent of
     * the click just before it.
     */
    @Test
    public void homeEntriesOpenTheEditors() {
        MainActivity main = open(null);
        main.findViewById(R.id.rl_create_emoji).performClick();
        assertEquals(EmojiActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The stored background choice is set to 3 so the test can see the Create Text entry reset
        // it to -1.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putInt("select_bg_icon_create_text", 3).apply();
        main.findViewById(R.id.rl_create_text).performClick();
        assertEquals(CreateTextActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(main).getInt("select_bg_icon_create_text", 0));

        main.findViewById(R.id.rl_mix_emoji).performClick();
        assertEquals(MixEmojiActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
