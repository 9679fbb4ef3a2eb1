/*
 * Robolectric tests for the screen that shows a mixed emoji. Each test asks the local mix server
 * for a mix URL through ApiClient, which MixServerRule points at that server. It then opens
 * ResultMixEmojiActivity with the URL as the "result_mix" extra, clicks its buttons, and checks
 * toasts, started intents and saved files. Work that runs on real threads is waited for with
 * MixServerRule.await, which keeps pumping the main looper. One test follows a downloaded picture
 * through Home into My creation and deletes it through the MediaStore delete-request flow.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.mix;

import static com.jalrilio.emojimaker.sticker.emojicreator.mix.MixServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.ImageMyCreationScreenActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.MainActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.emoji.EmojiActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.emoji.ResultMixEmojiActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import javax.imageio.ImageIO;

import api.ApiClient;
import app.emoji.util.ApiKeys;
import mediastore.MediaStoreStandIn;
import start.Host;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ResultMixEmojiActivityTest {
    /**
     * The rule runs before each test, so the server is up and ApiClient's base URL is set before
     * open() calls the API. Stopping api.server later in a test makes the next calls fail.
     */
    @Rule
    public MixServerRule api = new MixServerRule();

    private ResultMixEmojiActivity open() throws Exception {
        // blockingFirst waits on this thread for the mix response, and its body string is the URL
        // the activity loads. The pair "face_red" and "eyes_dots" is fixed, so every test gets the
        // same picture.
        String url = ApiClient.apiService.mixEmojis("face_red", "eyes_dots", ApiKeys.key).blockingFirst().string();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultMixEmojiActivity.class)
                .putExtra("result_mix", url);
        // setup() drives create, start and resume, so the views can be clicked as soon as this
        // returns.
        return Robolectric.buildActivity(ResultMixEmojiActivity.class, intent).setup().get();
    }

    /**
     * Resetting first stops a toast from an earlier step from satisfying the wait. The latest
     * toast after tap is returned, or await fails with "timed out" after 150 rounds of about 20 ms
     * each.
     */
    private static String toastAfter(Runnable tap) throws Exception {
        ShadowToast.reset();
        tap.run();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void shareAndDownloadTheMixedPicture() throws Exception {
        ResultMixEmojiActivity a = open();
        a.findViewById(R.id.lnShare).performClick();
        // The share is not read right away: the test waits until an activity start has been
        // queued.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must come from the app's FileProvider, whose authority is the package
        // name plus ".provider".
        assertEquals(a.getPackageName() + ".provider", uri.getAuthority());

        assertEquals(a.getString(R.string.download_success), toastAfter(() -> a.findViewById(R.id.lnDownload).performClick()));
        // The download lands in Downloads/Emoji Maker. Exactly one file there proves a single
        // save, and a width of 128 checks the saved picture's size.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Emoji Maker").listFiles();
        assertEquals(1, saved.length);
        assertEquals(128, ImageIO.read(saved[0]).getWidth());
        Host.screenshot(a, new File(System.getProperty("buildDir", "target"), "screens/result_mix_emoji.png"));

        // Home, then My creation: the downloaded picture is listed and deleted with the system's approval.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        a.findViewById(R.id.home).performClick();
        // The activity reached from the home click must be MainActivity.
        Activity main = Host.follow(a);
        assertTrue(main instanceof MainActivity);
        main.findViewById(R.id.relay_my_creation).performClick();
        Host.run(100);
        RecyclerView grid = main.findViewById(R.id.rcvListImg);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check_select).performClick();
        main.findViewById(R.id.ln_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // Deletion goes through an IntentSender request. answerDeleteRequest answers that
        // request's code as approved, and its expected result of 1 matches the one selected
        // picture.
        int requestCode = shadowOf(main).getLastIntentSenderRequest().requestCode;
        assertEquals(1, MediaStoreStandIn.answerDeleteRequest((ComponentActivity) main, requestCode, true));
        Host.run(100);
        assertFalse(saved[0].exists());
        // Both the file and its MediaStore row must be gone, so looking up a media id for the old
        // path is expected to give null.
        assertNull(ImageMyCreationScreenActivity.getMediaId(saved[0].getAbsolutePath(), main));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.rcvListImg)).getAdapter().getItemCount());
        Host.screenshot(main, new File(System.getProperty("buildDir", "target"), "screens/my_creation_after_mix_delete.png"));
    }

    @Test
    public void downloadFailsWhenTheServerFails() throws Exception {
        ResultMixEmojiActivity a = open();
        // The server is stopped only after open(), so the screen has its URL but the download's
        // fetch fails, which must show download_fail.
        api.server.stop();
        assertEquals(a.getString(R.string.download_fail), toastAfter(() -> a.findViewById(R.id.lnDownload).performClick()));
    }

    @Test
    public void makeNewOpensTheEditorAndReturnsOne() throws Exception {
        ResultMixEmojiActivity a = open();
        a.findViewById(R.id.lnCreateEmojiNews).performClick();
        assertEquals(EmojiActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Make new must hand result code 1 back to the caller and finish this screen, besides
        // starting EmojiActivity.
        assertEquals(1, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }
}
