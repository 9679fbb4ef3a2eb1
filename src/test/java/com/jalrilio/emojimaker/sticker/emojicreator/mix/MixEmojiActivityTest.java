/*
 * Tests the mix screen against the local server that MixServerRule runs for each test. The screen
 * loads its left and right part lists from that server in the background, so each step that waits
 * on network work polls with await. Picking one part per side and tapping Merge should start
 * ResultMixEmojiActivity with the merged image's address. The tests also cover a missing side, an
 * empty answer, a stopped server and being offline, and two of them write screenshots through
 * Host.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.mix;

import static com.jalrilio.emojimaker.sticker.emojicreator.mix.MixServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.emoji.MixEmojiActivity;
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
import java.util.List;

/**
 * Native graphics and a 360x640 dp screen at xhdpi (scale 2) give the screenshots a 720x1280 pixel
 * screen, so their sizes do not depend on the machine.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MixEmojiActivityTest {
    /**
     * Each test gets its own server. url builds addresses on it, part gives a served file, and
     * server can be stopped.
     */
    @Rule
    public MixServerRule api = new MixServerRule();

    /**
     * Both sides must be loaded before anything is picked: the shown adapter must have 4 items,
     * and the private rightEmojis list, read through reflection, must also hold 4.
     */
    private MixEmojiActivity openWithLists() throws Exception {
        MixEmojiActivity a = Robolectric.buildActivity(MixEmojiActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rcy_mix);
        java.lang.reflect.Field right = MixEmojiActivity.class.getDeclaredField("rightEmojis");
        right.setAccessible(true);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        await(() -> {
            try {
                return ((List<?>) right.get(a)).size() == 4;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return a;
    }

    /** Taps a tab, then the list item at index. */
    private static void pick(Activity a, int tab, int index) {
        a.findViewById(tab).performClick();
        RecyclerView list = a.findViewById(R.id.rcy_mix);
        // The list is never laid out in a window, so it is measured and laid out at exactly 720 by
        // 900 pixels to bind the view holders. The index must fall within the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 900);
        list.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    /**
     * The result activity is started only after the server answers, so peek waits without taking
     * the intent, and the next call then takes it and returns its "result_mix" extra.
     */
    private static String mergeAndGetResult(Activity a) throws Exception {
        a.findViewById(R.id.tv_merge).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ResultMixEmojiActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("result_mix");
    }

    /**
     * After switching tabs the list still holds 4 items. The screenshot waits until both picked
     * images are drawn.
     */
    @Test
    public void listsPickAndMergeOpensResult() throws Exception {
        MixEmojiActivity a = openWithLists();
        RecyclerView list = a.findViewById(R.id.rcy_mix);
        pick(a, R.id.viewLeft, 1);          // face_green
        pick(a, R.id.viewRight, 3);         // mouth_smile
        assertEquals(4, list.getAdapter().getItemCount());
        ImageView left = a.findViewById(R.id.imgLeft), right = a.findViewById(R.id.imgRight);
        await(() -> left.getDrawable() != null && right.getDrawable() != null);
        start.Host.screenshot(a, new File(System.getProperty("buildDir", "target"), "screens/mix_emoji.png"));
        assertEquals(api.url("mixed/face_green__mouth_smile.png"), mergeAndGetResult(a));
    }

    /**
     * The merged address joins the two picked file names without their extensions: face_yellow and
     * eyes_square give mixed/face_yellow__eyes_square.png.
     */
    @Test
    public void nameIsTheUrlsFileNameWithoutExtension() throws Exception {
        MixEmojiActivity a = openWithLists();
        pick(a, R.id.viewLeft, 3);          // .../parts/left/face_yellow.png
        pick(a, R.id.viewRight, 1);         // .../parts/right/eyes_square.png
        assertEquals(api.url("mixed/face_yellow__eyes_square.png"), mergeAndGetResult(a));
    }

    /**
     * No await is needed here, because a missing left side is reported by a toast as soon as Merge
     * is tapped, without any request.
     */
    @Test
    public void mergeWithAnEmptySideShowsToast() throws Exception {
        MixEmojiActivity a = openWithLists();
        pick(a, R.id.viewRight, 0);
        a.findViewById(R.id.tv_merge).performClick();
        assertEquals(a.getString(R.string.please_emoji_mix), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /**
     * Deleting the served right part makes the server's answer empty. The test waits for a dialog
     * that has an Okay button, and dismissing it starts nothing.
     */
    @Test
    public void emptyAnswerShowsFailDialog() throws Exception {
        MixEmojiActivity a = openWithLists();
        pick(a, R.id.viewLeft, 0);
        pick(a, R.id.viewRight, 2);
        assertTrue(api.part("right/mouth_bar.png").delete());   // the server no longer knows this name
        a.findViewById(R.id.tv_merge).performClick();
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_Okay) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        start.Host.screenshot(dialog.getWindow().getDecorView(), new File(System.getProperty("buildDir", "target"), "screens/mix_fail_dialog.png"));
        dialog.findViewById(R.id.tv_Okay).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void serverErrorsAreShown() throws Exception {
        MixEmojiActivity a = openWithLists();
        pick(a, R.id.viewLeft, 0);
        pick(a, R.id.viewRight, 2);
        api.server.stop();
        a.findViewById(R.id.tv_merge).performClick();
        await(() -> a.getString(R.string.please_internet).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());

        MixEmojiActivity failed = Robolectric.buildActivity(MixEmojiActivity.class).setup().get();
        await(() -> failed.findViewById(R.id.lnNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.findViewById(R.id.rcy_mix).getVisibility());
    }

    /**
     * With no active network the no-data view is set during setup, so it is checked at once
     * without await.
     */
    @Test
    public void offlineShowsNoDataView() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        MixEmojiActivity a = Robolectric.buildActivity(MixEmojiActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lnNoData).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rcy_mix).getVisibility());
    }
}
