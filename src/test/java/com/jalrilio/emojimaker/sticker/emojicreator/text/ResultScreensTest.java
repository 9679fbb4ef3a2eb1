/*
 * Tests ResultActivityEmoji and ResultActivityText, which share ActivityResultBinding through
 * BaseActivity. Before each test, a 64x64 solid blue PNG is written into Download/Emoji Maker.
 * open builds a screen with that path as uri_path and waits for the picture to load. shareAndLeave
 * checks the buttons both screens have in common, and contentUriOrNoPicture repeats sharing with a
 * content URI and with no extra at all. Each test then checks the exits that differ: Create new
 * and Back on the emoji screen, Create emoji on the text screen.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.MainActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.ResultActivityEmoji;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.ResultActivityText;
import com.jalrilio.emojimaker.sticker.emojicreator.emoji.EmojiActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.binding.ActivityResultBinding;
import base.BaseActivity;
import start.Host;

/** The emoji and the text result screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ResultScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String path;

    @Before
    public void savedPicture() throws Exception {
        Host.prepareDevice();
        // The folder matches the one the editor test expects saves to land in, so the screens get
        // a realistic path.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Emoji Maker");
        dir.mkdirs();
        File file = new File(dir, "picture.png");
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // One flat colour lets the emoji test compare a single pixel against the exact value,
        // which lossless PNG keeps.
        bitmap.eraseColor(0xFF2196F3);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        path = file.getAbsolutePath();
    }

    /**
     * Bounding T by BaseActivity<ActivityResultBinding> lets both result classes be opened here
     * with their binding used without casts.
     */
    private <T extends BaseActivity<ActivityResultBinding>> T open(Class<T> cls) throws InterruptedException {
        T a = Robolectric.buildActivity(cls, new Intent(context, cls).putExtra("uri_path", path)).setup().get();
        // Glide decodes on its own threads and hands the picture to the main looper.
        for (int i = 0; i < 100 && a.binding.imgResult.getDrawable() == null; i++) {
            Thread.sleep(50);
            // If the drawable never appears, the loop simply ends after 100 rounds and the
            // caller's later checks find no picture.
            Host.run(100);
        }
        return a;
    }

    private static Intent next(Activity a) {
        // The shadow hands out each started intent once, so repeated calls see the next one or
        // null.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Share, Telegram, WhatsApp and Home, the same on both screens. */
    private void shareAndLeave(BaseActivity<ActivityResultBinding> a) {
        ActivityResultBinding b = a.binding;
        b.lnShare.performClick();
        Intent chooser = next(a);
        // Sharing goes through a chooser whose EXTRA_INTENT holds the actual send intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must come from the app's .provider authority and still name picture.png.
        assertEquals(a.getPackageName() + ".provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("picture.png"));

        // With checkActivities on, starting an intent no activity resolves throws
        // ActivityNotFoundException, as on a device without Telegram. The screen must answer with
        // the no-app toast. The check is turned off again so that later starts are recorded.
        shadowOf(a.getApplication()).checkActivities(true);
        ShadowToast.reset();
        b.rlTelegram.performClick();
        assertEquals(a.getString(R.string.no_app_found_to_handle_this_action), ShadowToast.getTextOfLatestToast());
        shadowOf(a.getApplication()).checkActivities(false);

        b.rlWhatsapp.performClick();
        Intent main = next(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // WhatsApp does not share directly; it returns to MainActivity with what_sapp set to 1.
        assertEquals(1, main.getIntExtra("what_sapp", 0));
        b.toolbar.home.performClick();
        assertEquals(MainActivity.class.getName(), next(a).getComponent().getClassName());
    }

    /** A content URI is shared as it is; with no picture, Telegram and share say so. */
    private void contentUriOrNoPicture(Class<? extends BaseActivity<ActivityResultBinding>> cls) {
        // A content URI from the same provider must pass through unchanged to both the chooser's
        // stream and Telegram.
        Uri content = androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        BaseActivity<ActivityResultBinding> a = Robolectric.buildActivity(cls,
                new Intent(context, cls).putExtra("uri_path", content.toString())).setup().get();
        a.binding.lnShare.performClick();
        Intent chooser = next(a);
        assertEquals(content, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        a.binding.rlTelegram.performClick();
        // Telegram receives a list of streams, so the URI is read as the first entry of an
        // ArrayList extra.
        assertEquals(content, next(a).<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0));

        // Built with no extra, the screen has no picture: both buttons must show no_data and start
        // nothing.
        BaseActivity<ActivityResultBinding> none = Robolectric.buildActivity(cls).setup().get();
        none.binding.rlTelegram.performClick();
        assertEquals(none.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
        // Resetting between taps proves the second toast comes from share and is not left over
        // from Telegram.
        ShadowToast.reset();
        none.binding.lnShare.performClick();
        assertEquals(none.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
        assertNull(next(none));
    }

    @Test
    public void emojiResult() throws Exception {
        ResultActivityEmoji a = open(ResultActivityEmoji.class);
        // The Create emoji row is hidden on the emoji screen and shown on the text one.
        assertEquals(View.GONE, a.binding.lnCreateEmojiNews.getVisibility());
        // The pixel must equal the blue written in setup, which shows this file itself was loaded.
        assertEquals(0xFF2196F3, ((android.graphics.drawable.BitmapDrawable) a.binding.imgResult.getDrawable()).getBitmap().getPixel(5, 5));
        Host.screenshot(a, new File(System.getProperty("buildDir", "target"), "screens/text/result_emoji.png"));
        shareAndLeave(a);

        // A fresh screen is opened for each exit path, since every exit finishes the activity it
        // runs on.
        ResultActivityEmoji created = open(ResultActivityEmoji.class);
        created.binding.lnCreateNew.performClick();
        assertTrue(created.isFinishing());
        // Create new finishes with RESULT_CANCELED, while Back returns RESULT_OK, so the opener
        // can tell them apart.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(created).getResultCode());
        ResultActivityEmoji back = open(ResultActivityEmoji.class);
        back.binding.toolbar.back.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(back).getResultCode());
        contentUriOrNoPicture(ResultActivityEmoji.class);
    }

    @Test
    public void textResult() throws Exception {
        ResultActivityText a = open(ResultActivityText.class);
        assertEquals(View.VISIBLE, a.binding.lnCreateEmojiNews.getVisibility());
        Host.screenshot(a, new File(System.getProperty("buildDir", "target"), "screens/text/result_text.png"));
        shareAndLeave(a);

        ResultActivityText emoji = open(ResultActivityText.class);
        emoji.binding.lnCreateEmojiNews.performClick();
        assertEquals(EmojiActivity.class.getName(), next(emoji).getComponent().getClassName());
        // Result 1 is set before finishing, next to the start of EmojiActivity, so the opener can
        // tell Create emoji apart from the other exits.
        assertEquals(1, shadowOf(emoji).getResultCode());
        assertTrue(emoji.isFinishing());
        contentUriOrNoPicture(ResultActivityText.class);
    }
}
