/*
 * Robolectric tests of the My creation tab in MainActivity and of the single-picture screen.
 * save() writes PNGs into Downloads/Emoji Maker and registers them in MediaStore, and it must run
 * before openMyCreation() because the list is read when the tab is built. The tests cover
 * newest-first order, multi-select, the share and sticker-pack intents, MediaStore delete
 * requests, ad slots in the grid, empty-selection messages and the sticker content provider. setUp
 * grants READ_MEDIA_IMAGES so the tab can query MediaStore. tearDown turns ads off and empties the
 * static native ad id list so neither carries into later tests.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.mycreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrilio.emojimaker.sticker.emojicreator.CallApiAds.CommonAdsApi;
import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.ImageMyCreationScreenActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.MainActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.whatsappcode.StickerContentProvider;
import com.jalrilio.emojimaker.sticker.emojicreator.whatsappcode.WhatsAppBasedCode.StickerPack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.emoji.util.FileHelper;
import consent.ConsentHelper;
import mediastore.MediaStoreStandIn;
import start.Host;
import stickers.StickerPackManager;

/** My creation, with pictures a user saved earlier in Downloads/Emoji Maker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyCreationTest {
    /**
     * Fill colours are picked by index modulo the array length, so with seven entries an eighth
     * picture would repeat the first colour.
     */
    private static final int[] COLORS = {0xFFE53935, 0xFF43A047, 0xFF1E88E5, 0xFFFDD835, 0xFF8E24AA, 0xFF00ACC1, 0xFFFF7043};
    private final Context ctx = RuntimeEnvironment.getApplication();
    /** Oldest first. */
    private final List<File> saved = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Host.prepareDevice();
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    @After
    public void tearDown() {
        ConsentHelper.setAdsAllowedForTest(false);
        CommonAdsApi.listIDAdsNative_my_creation.clear();
    }

    /** Saves n pictures a minute apart, registered with MediaStore as the editors do. */
    private void save(int n) throws IOException {
        File dir = new FileHelper(ctx).getDownloadDir("Emoji Maker");
        for (int i = 0; i < n; i++) {
            File file = new File(dir, "emoji_" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(COLORS[i % COLORS.length]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Each picture's modified time is 60 000 ms after the previous one, so emoji_3 is the
            // newest of four. DATE_ADDED below is the same moment in seconds, the modified time
            // divided by 1000.
            file.setLastModified(1_700_000_000_000L + i * 60_000L);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.DATE_ADDED, file.lastModified() / 1000);
            // The row's DATA column holds the absolute path, which lets the app find the file
            // through MediaStore and map a path back to its media id.
            ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            saved.add(file);
        }
    }

    private MainActivity openMyCreation() {
        // openMyCreation relies on the "what_sapp" extra of 1 to land on the tab that holds
        // rcvListImg.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(ctx, MainActivity.class).putExtra("what_sapp", 1)).setup().get();
        Host.run(100);
        return main;
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.rcvListImg);
    }

    private static void tap(Activity activity, int position, int id) {
        // An id of 0 taps the whole cell, and any other id taps that child view.
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
        // visible cells can be tapped.
        View cell = grid(activity).findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? cell : cell.findViewById(id)).performClick();
        Host.run(0);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.run(0);
    }

    @Test
    public void listSelectShareStickerPackDeleteAndOpen() throws Exception {
        save(4);
        MainActivity main = openMyCreation();
        assertEquals(4, grid(main).getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            tap(main, i, 0);
            // With four pictures a minute apart, position i holds saved[3 - i]. For example,
            // position 0 is emoji_3, the newest, and the started screen gets its absolute path as
            // "uri".
            assertEquals("newest first", saved.get(3 - i).getAbsolutePath(),
                    shadowOf(main).getNextStartedActivity().getStringExtra("uri"));
        }

        // Checking two cells must show the bottom action bar and the check mark on cell 0.
        tap(main, 0, R.id.check_select);
        tap(main, 1, R.id.check_select);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals(View.VISIBLE, grid(main).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.check).getVisibility());
        Host.screenshot(main, new File("/tmp/shots-mycre/my_creation_tab.png"));

        click(main, R.id.ln_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // Both checked pictures are sent as FileProvider content URIs. Opening the first one
        // checks that the provider can serve it.
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals(ctx.getPackageName() + ".provider", uris.get(0).getAuthority());
        ctx.getContentResolver().openInputStream(uris.get(0)).close();
        // The ln_tele action must also receive exactly the two checked pictures.
        click(main, R.id.ln_tele);
        Intent telegram = shadowOf(main).getNextStartedActivity();
        assertEquals("org.telegram.messenger.CREATE_STICKER_PACK", telegram.getAction());
        assertEquals(2, telegram.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        // A third pick makes three stickers, which ln_whatsapp accepts; with two it shows a fail
        // dialog instead. The provider is then queried at /stickers/<pack id> and must list all
        // three.
        tap(main, 2, R.id.check_select);
        click(main, R.id.ln_whatsapp);
        Intent whatsapp = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", whatsapp.getAction());
        assertEquals(StickerContentProvider.AUTHORITY, whatsapp.getStringExtra("sticker_pack_authority"));
        try (Cursor c = ctx.getContentResolver().query(Uri.parse("content://" + StickerContentProvider.AUTHORITY
                + "/stickers/" + whatsapp.getStringExtra("sticker_pack_id")), null, null, null, null)) {
            assertEquals(3, c.getCount());
        }

        // Tapping the check mark on cells 1 and 2 unchecks them, so only cell 0 (emoji_3) stays
        // selected for deletion.
        tap(main, 1, R.id.check);
        tap(main, 2, R.id.check);
        click(main, R.id.ln_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        int requestCode = shadowOf(main).getLastIntentSenderRequest().requestCode;
        // Approving the request removes that one picture, and after the refresh the grid drops
        // from 4 rows to 3.
        assertEquals(1, MediaStoreStandIn.answerDeleteRequest(main, requestCode, true));
        Host.run(100);
        assertFalse(saved.get(3).exists());
        assertEquals(3, grid(main).getAdapter().getItemCount());

        // Position 0 now holds emoji_2, and tapping it must open the picture screen.
        tap(main, 0, 0);
        Activity screen = Host.follow(main);
        assertTrue(screen instanceof ImageMyCreationScreenActivity);
        ImageView picture = screen.findViewById(R.id.image);
        // The picture is checked by polling: up to 100 rounds of a 20 ms sleep plus a main-looper
        // run, stopping as soon as the ImageView has a drawable.
        for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
            Thread.sleep(20);
            Host.run(0);
        }
        assertTrue("the picture is shown", picture.getDrawable() != null);
        Host.screenshot(screen, new File("/tmp/shots-mycre/picture_screen.png"));
        click(screen, R.id.btnShare);
        // btnShare wraps the send in a chooser, and the inner ACTION_SEND carries a single
        // FileProvider URI.
        Intent shareOne = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shareOne.getAction());
        assertEquals(ctx.getPackageName() + ".provider", ((Uri) shareOne.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void deniedRequestKeepsThePictureAndThePictureScreenDeletesIt() throws Exception {
        save(2);
        MainActivity main = openMyCreation();
        tap(main, 0, R.id.check_select);
        click(main, R.id.ln_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // Denying the request is expected to give 0 and to leave the checked picture, saved[1] in
        // cell 0, on disk.
        assertEquals(0, MediaStoreStandIn.answerDeleteRequest(main, shadowOf(main).getLastIntentSenderRequest().requestCode, false));
        assertTrue(saved.get(1).exists());

        // The picture screen deletes without a system request. After btnDelete the file and its
        // MediaStore row are gone, and the screen finishes with RESULT_OK.
        Activity screen = Host.start(new Intent(ctx, ImageMyCreationScreenActivity.class).putExtra("uri", saved.get(1).getAbsolutePath()));
        click(screen, R.id.btnDelete);
        assertFalse(saved.get(1).exists());
        assertNull(ImageMyCreationScreenActivity.getMediaId(saved.get(1).getAbsolutePath(), ctx));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void adSlotsWhenAdsAreAllowed() throws Exception {
        ConsentHelper.setAdsAllowedForTest(true);
        // The ad slots appear only with the consent flag on and one native ad id in the list.
        CommonAdsApi.listIDAdsNative_my_creation.add("native-test");
        save(7);
        MainActivity main = openMyCreation();
        RecyclerView.Adapter<?> adapter = grid(main).getAdapter();
        // Seven pictures plus three ads make 10 rows. View type 2 (ad) sits at positions 2, 5 and
        // 8, and type 1 fills the other seven.
        assertEquals(10, adapter.getItemCount());
        for (int i = 0; i < 10; i++) {
            assertEquals("position " + i, i == 2 || i == 5 || i == 8 ? 2 : 1, adapter.getItemViewType(i));
        }

        // Offline, an ad slot falls back to a creation row, rebound from a recycled picture's row: it stays empty.
        shadowOf(ctx.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        adapter.notifyDataSetChanged();
        Host.run(100);
        assertEquals(1, adapter.getItemViewType(2));
        View slot = grid(main).findViewHolderForAdapterPosition(2).itemView;
        assertNull(((ImageView) slot.findViewById(R.id.itemImg)).getDrawable());
        // Tapping that empty row must start no activity.
        tap(main, 2, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void fewerThanThreeStickersShowsTheFailDialog() throws Exception {
        save(2);
        MainActivity main = openMyCreation();
        // Select all picks only two pictures, so ln_whatsapp must show the fail dialog instead of
        // an intent, and Understood dismisses it.
        click(main, R.id.tv_select_all);
        click(main, R.id.ln_whatsapp);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.tv_Understood) != null);
        assertNull(shadowOf(main).getNextStartedActivity());
        Host.screenshot(dialog.getWindow().getDecorView(), new File("/tmp/shots-mycre/upload_fail.png"));
        dialog.findViewById(R.id.tv_Understood).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyStateAndEmptySelectionMessages() throws Exception {
        // With nothing saved, the no-pictures layout is shown and select-all is hidden.
        MainActivity empty = openMyCreation();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layoutNoPics).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.tv_select_all).getVisibility());

        save(1);
        MainActivity main = openMyCreation();
        TextView fail = main.findViewById(R.id.tv_fail);
        // With nothing selected, share and delete each put their message in tv_fail and start
        // nothing. After Host.run(2100) the message must be hidden again.
        click(main, R.id.ln_share);
        assertEquals(ctx.getString(R.string.please_share), fail.getText().toString());
        assertEquals(View.VISIBLE, fail.getVisibility());
        click(main, R.id.ln_delete);
        assertEquals(ctx.getString(R.string.please_delete), fail.getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());
        Host.run(2100);
        assertEquals(View.GONE, fail.getVisibility());
    }

    @Test
    public void stickerProviderAnswersForTheManagersPacks() throws Exception {
        // The three files become a pack with id "pack-t" through their FileProvider URIs. The
        // provider must answer metadata, the sticker list and file bytes for that pack.
        save(3);
        List<Uri> stickers = new ArrayList<>();
        for (File file : saved) {
            stickers.add(FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".provider", file));
        }
        StickerPackManager.add(new StickerPack("pack-t", "EmojiMaker", stickers, ctx));
        String base = "content://" + StickerContentProvider.AUTHORITY + "/";
        try (Cursor c = ctx.getContentResolver().query(Uri.parse(base + "metadata/pack-t"), null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("EmojiMaker", c.getString(c.getColumnIndexOrThrow("sticker_pack_name")));
            assertEquals(ctx.getString(R.string.app_name), c.getString(c.getColumnIndexOrThrow("sticker_pack_publisher")));
            // The pack icon is the first sticker's file name, emoji_0.png.
            assertEquals("emoji_0.png", c.getString(c.getColumnIndexOrThrow("sticker_pack_icon")));
        }
        // An unknown pack id gives an empty cursor.
        try (Cursor c = ctx.getContentResolver().query(Uri.parse(base + "metadata/none"), null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        try (Cursor c = ctx.getContentResolver().query(Uri.parse(base + "stickers/pack-t"), null, null, null, null)) {
            assertEquals(3, c.getCount());
            assertTrue(c.moveToLast());
            assertEquals("emoji_2.png", c.getString(c.getColumnIndexOrThrow("sticker_file_name")));
        }
        try (AssetFileDescriptor fd = ctx.getContentResolver().openAssetFileDescriptor(Uri.parse(base + "stickers_asset/pack-t/emoji_1.png"), "r");
             InputStream in = fd.createInputStream()) {
            assertEquals(saved.get(1).length(), in.readAllBytes().length);
        }
    }
}
