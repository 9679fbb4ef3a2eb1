/*
 * Exercises CreateTextActivity end to end under Robolectric, with native graphics on a fixed
 * 360x640 dp xhdpi screen so saved PNGs hold real pixels. The helpers drive the editor through its
 * binding. type opens the keyboard panel, sets the text and confirms. pick taps one row of a list
 * after letting the main looper lay it out. save taps Save and returns the uri_path of the
 * ResultActivityText intent, keeping that intent in next. Saved files are judged by decoding them
 * and counting pixels near a reference red. Each test starts from the preference defaults written
 * in setUp.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.CreateTextActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.MainActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.ResultActivityText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import start.Host;

/** Home > Create text, style the text, save, and the result opens with the picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreateTextActivityTest {
    /**
     * The red that text colour row 2 is expected to give, both on the EditText and in saved
     * pictures.
     */
    private static final int RED = 0xFFE53935;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Host.prepareDevice();
        // The defaults FragmentHome writes before it opens the editor.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("select_background_text", 0).putInt("select_bg_icon_create_text", -1)
                .putInt("selected_position_color_create_text", -1)
                .putInt("selected_position_color_create_text_shadow", -1)
                .putInt("select_bg_create_text_font", -1)
                .putString("select_bg_create_text", "file:///android_asset/backgroundcolor/icon1.png").commit();
    }

    private static CreateTextActivity open() {
        return Robolectric.buildActivity(CreateTextActivity.class).setup().get();
    }

    private static EditText text(CreateTextActivity a) {
        // The editable text is taken as the first child of lnTextCenter, so the tests depend on
        // that layout order.
        return (EditText) a.binding.lnTextCenter.getChildAt(0);
    }

    /**
     * Typing goes through the same three taps a user makes, so the editor's confirm handling runs
     * and not just the EditText's.
     */
    private static void type(CreateTextActivity a, String s) {
        a.binding.igKeyboard.performClick();
        text(a).setText(s);
        a.binding.imgTextOk.performClick();
    }

    /** Taps row `position` of a pick list (rcy_color, rcy_bg, rcy_text_icon ...). */
    private static void pick(androidx.recyclerview.widget.RecyclerView list, int position) {
        // RecyclerView has no child rows until a layout pass, so the looper runs before
        // getChildAt; the second run lets work posted by the click finish.
        Host.run(10);
        list.getChildAt(position).performClick();
        Host.run(10);
    }

    /**
     * Intent of the latest save, shared between save and the main test, which both starts the
     * result screen from it and delivers results back to the editor with it.
     */
    private Intent next;

    private String save(CreateTextActivity a) {
        a.binding.toolbar.save.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each save is
        // matched with exactly one started activity.
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultActivityText.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("uri_path");
    }

    private static File shot(String name) {
        // Screens go under the buildDir system property, or under target when it is unset.
        File f = new File(System.getProperty("buildDir", "target"), "screens/text/" + name);
        f.getParentFile().mkdirs();
        return f;
    }

    /**
     * Reads the raw file bytes and decodes them; a read failure becomes an AssertionError so
     * callers need no checked exception.
     */
    private static Bitmap decode(String path) {
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(new File(path).toPath());
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Pixels whose colour is near the given one. */
    private static int count(String path, int color) {
        Bitmap b = decode(path);
        int n = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                int p = b.getPixel(x, y);
                // Nearness is the sum of absolute red, green and blue differences, alpha ignored,
                // below 60. For RED (229,57,53), a pixel (240,60,50) scores 11+3+3=17 and counts.
                // White scores 26+198+202=426 and does not.
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 60) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void typeStyleAndSaveOpensTheResult() throws Exception {
        // From Home > Create text, which writes the editor's preference defaults.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("selected_position_color_create_text", 5).commit();
        android.app.Activity main = Host.start(new Intent(context, MainActivity.class));
        main.findViewById(R.id.rl_create_text).performClick();
        CreateTextActivity a = (CreateTextActivity) Host.follow(main);
        assertEquals(Color.BLACK, text(a).getCurrentTextColor());
        type(a, "Hello");
        a.binding.tvBold.performClick();
        pick(a.binding.rcyColor, 2);
        pick(a.binding.rcyBg, 1);
        pick(a.binding.rcyTextIcon, 0);
        a.binding.chooseFont.performClick();
        pick(a.binding.rcyFont, 1);
        a.binding.chooseText.performClick();
        Host.screenshot(a, shot("create_text.png"));

        String path = save(a);
        File file = new File(path);
        assertTrue(file.getParentFile().getPath().endsWith("Download/Emoji Maker"));
        // A width equal to rlView's laid-out width means the picture is a capture of that view at
        // its own size.
        assertEquals(a.binding.rlView.getWidth(), decode(path).getWidth());
        // More than 50 near-red pixels show the chosen text colour reached the file.
        assertTrue(count(path, RED) > 50);
        // A MediaStore query on the DATA column with the file path must find exactly one row, so
        // the save registers the picture once.
        try (Cursor c = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, MediaStore.Images.Media.DATA + " = ?", new String[]{path}, null)) {
            assertEquals(1, c.getCount());
        }
        ResultActivityText result = (ResultActivityText) Host.start(next);
        // The picture arrives from other threads, so the loop alternates a real 50 ms sleep with
        // 100 ms of looper time and gives up after 100 rounds.
        for (int i = 0; i < 100 && result.binding.imgResult.getDrawable() == null; i++) {
            Thread.sleep(50);
            Host.run(100);
        }
        assertNotNull(result.binding.imgResult.getDrawable());
        Host.screenshot(result, shot("result_text_saved.png"));
        // The choices are kept for the next visit.
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(context).getInt("selected_position_color_create_text", -1));

        // Two different pictures: another text and background give another file with other pixels.
        type(a, "Bye");
        // Background row 0 replaces row 1, so both the text and the background differ from the
        // first save.
        pick(a.binding.rcyBg, 0);
        String second = save(a);
        // Both saves are copied beside the screenshots for inspection; the comparison below still
        // reads the original files.
        java.nio.file.Files.copy(new File(path).toPath(), shot("saved1.png").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        java.nio.file.Files.copy(new File(second).toPath(), shot("saved2.png").toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        assertFalse(decode(path).sameAs(decode(second)));

        // "Create new" on the result starts over; its "Create emoji" (result 1) closes the editor.
        shadowOf(a).receiveResult(next, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("", text(a).getText().toString());
        assertEquals(0, a.binding.rlBackground.getChildCount());
        // Result code 1 is what the text result screen sets from Create emoji before finishing.
        shadowOf(a).receiveResult(next, 1, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void styleTogglesReachTheSavedPicture() {
        CreateTextActivity a = open();
        // The same short text is saved three times so that only the style differs between the
        // counts.
        type(a, "Mmm");
        pick(a.binding.rcyColor, 2);
        int plain = count(save(a), RED);
        a.binding.tvBold.performClick();
        int bold = count(save(a), RED);
        a.binding.tvUnderline.performClick();
        int underlined = count(save(a), RED);
        // The messages print both counts when an ordering check fails.
        assertTrue(plain + " < " + bold, bold > plain);
        assertTrue(bold + " < " + underlined, underlined > bold);
        // Turning bold off again shows both toggle colours at once: light grey for off, orange for
        // on.
        a.binding.tvBold.performClick();
        assertEquals(0xFFE0E0E0, a.binding.tvBold.getCardBackgroundColor().getDefaultColor());
        assertEquals(0xFFFF8A00, a.binding.tvUnderline.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void preferenceDefaultsApplied() {
        CreateTextActivity a = open();
        assertEquals(Color.BLACK, text(a).getCurrentTextColor());
        // The shadow row default of -1 leaves a radius of 0; storing row 0 later gives a black
        // shadow instead.
        assertEquals(0f, text(a).getShadowRadius(), 0f);
        assertNotNull(a.binding.imgBackground.getDrawable());
        assertEquals(0, a.binding.rlBackground.getChildCount());
        // Rows exist only after a layout pass, so the looper runs before the first background row
        // is checked for selection.
        Host.run(10);
        assertTrue(a.binding.rcyBg.getChildAt(0).isSelected());

        // Choices stored by an earlier visit are taken up again.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("selected_position_color_create_text", 2)
                .putInt("selected_position_color_create_text_shadow", 0)
                .putInt("select_bg_icon_create_text", 1).commit();
        // The stored choices are read at setup, so a fresh activity is built to see them.
        a = open();
        assertEquals(RED, text(a).getCurrentTextColor());
        assertEquals(Color.BLACK, text(a).getShadowColor());
        // Icon row 1 places one view in rlBackground, against none for the default -1.
        assertEquals(1, a.binding.rlBackground.getChildCount());
    }
}
