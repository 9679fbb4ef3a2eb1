/*
 * Robolectric tests of the emoji editor, run with native graphics so that saved pictures have real
 * pixels. Before each test, setUp resets the database and prepares the device. Each test opens the
 * editor through EmojiTestSupport, drives it with clicks and synthetic touches, and lets Host.run
 * advance the main looper so posted work happens. It then checks the saved file's pixels, the
 * MediaStore row, the activities started and the results returned. One test builds a face and
 * saves it; the others set the background from a gallery picture, a camera result and the colour
 * dialog.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import static com.jalrilio.emojimaker.sticker.emojicreator.emoji.EmojiTestSupport.openEditor;
import static com.jalrilio.emojimaker.sticker.emojicreator.emoji.EmojiTestSupport.row;
import static com.jalrilio.emojimaker.sticker.emojicreator.emoji.EmojiTestSupport.tapPart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.jalrilio.emojimaker.sticker.emojicreator.activity.LoadImageScreenBGActivity;
import com.jalrilio.emojimaker.sticker.emojicreator.activity.ResultActivityEmoji;
import com.jalrilio.emojimaker.sticker.emojicreator.custom_sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import start.Host;

/** Make a face and save it; a gallery picture as the background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EmojiEditorTest {

    /**
     * Each test gets a fresh emoji table and device setup, so its results do not depend on which
     * tests ran before it.
     */
    @Before
    public void setUp() throws Exception {
        EmojiTestSupport.resetDatabase();
        Host.prepareDevice();
    }

    /**
     * Synthesises one finger drag from the view's centre. dyFraction is a fraction of the view's
     * height and is negative for upward moves; for example, -0.12 on a 600 px view moves 72 px up.
     */
    private static void drag(StickerView view, float dyFraction) {
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f, dy = view.getHeight() * dyFraction;
        long t = SystemClock.uptimeMillis();
        // All four events share downTime t as one gesture, with event times 50 ms apart; the last
        // argument is the meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Lets the redraws and any other work posted by the gesture finish before the next step.
        Host.run(500);
    }

    @Test
    public void makeAFaceFromThreeCategoriesAndSaveIt() throws Exception {
        EmojiActivity editor = openEditor();
        tapPart(editor, 0, 0);                 // face: yellow circle
        tapPart(editor, 1, 0);                 // eyes: dark bar, moved up
        drag(editor.binding.stickerView, -0.12f);
        tapPart(editor, 2, 0);                 // mouth: red bar, moved down
        drag(editor.binding.stickerView, 0.15f);
        row(editor.binding.rcyBackground, 0).performClick();   // background icon1 (light blue)
        Host.run(300);
        // One sticker per tapped part; choosing a background adds no sticker layer.
        assertEquals(3, editor.binding.stickerView.getStickers().size());
        Host.screenshot(editor, new File("/tmp/shots-emoji/editor.png"));

        editor.binding.toolbar.save.performClick();
        // The started intent is read from the shadow without launching it, so its extras can be
        // checked before the result screen opens.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ResultActivityEmoji.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("uri_path");
        File saved = new File(path);
        // The file must land in the Emoji Maker subfolder of Downloads, under the single external
        // root that prepareDevice sets up.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Emoji Maker"),
                saved.getParentFile());
        Bitmap picture;
        try (java.io.FileInputStream in = new java.io.FileInputStream(saved)) {
            picture = BitmapFactory.decodeStream(in);
        }
        // Probe points are fractions of the picture, so they hold at any saved size: the corner
        // sees only background, the centre sees the face, 38% down sees the eyes dragged up and
        // 65% down sees the mouth dragged down.
        int w = picture.getWidth(), h = picture.getHeight();
        assertEquals(0xFF81D4FA, picture.getPixel(3, 3));                       // background
        assertEquals(0xFFFFD54F, picture.getPixel(w / 2, h / 2));               // face
        assertEquals(0xFF212121, picture.getPixel(w / 2, (int) (h * 0.38f)));   // eyes
        assertEquals(0xFFC62828, picture.getPixel(w / 2, (int) (h * 0.65f)));   // mouth
        // Exactly one MediaStore row has this file path in its DATA column, so the save registers
        // the picture once.
        try (Cursor row = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + " = ?", new String[]{path}, null)) {
            assertEquals(1, row.getCount());
        }
        // Launching the recorded intent checks that the result screen opens with that path.
        Activity result = Host.start(next);
        Host.run(1000);
        Host.screenshot(result, new File("/tmp/shots-emoji/result.png"));
    }

    @Test
    public void aGalleryPictureBecomesTheBackground() throws Exception {
        // A solid 40 by 40 picture is written to Pictures and registered in MediaStore, and the
        // read permission is granted, so the gallery has a picture to show in row 0.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        File beach = new File(pictures, "beach.png");
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xFF2E7D32);
        try (FileOutputStream out = new FileOutputStream(beach)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(MediaStore.Images.Media.DATA, beach.getAbsolutePath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);

        EmojiActivity editor = openEditor();
        // add opens the floating menu, linFab, whose album button starts the gallery.
        editor.binding.add.performClick();
        assertEquals(View.VISIBLE, editor.binding.linFab.getVisibility());
        editor.binding.album.performClick();
        Activity gallery = Host.follow(editor);
        assertTrue(gallery instanceof LoadImageScreenBGActivity);
        Host.run(500);
        Host.screenshot(gallery, new File("/tmp/shots-emoji/gallery.png"));

        row(gallery.findViewById(com.jalrilio.emojimaker.sticker.emojicreator.R.id.rcvListImg), 0).performClick();
        // Picking a row finishes the gallery with RESULT_OK and already sets the editor's
        // background directly, before any result is delivered.
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertNotNull(editor.binding.imgBackground.getDrawable());
        Host.run(300);
        // Expects the gallery picture's colour at 45% across and down the saved picture.
        assertEquals(0xFF2E7D32, EmojiTestSupport.savedPixel(editor, 0.45f, 0.45f));

        // The process was recreated while the gallery was on top: the editor's view is not there
        // yet, and the picture comes back as the gallery's result.
        editor.binding.imgBackground.setImageDrawable(null);
        // With the static view reference cleared, the picture can only reach the editor through
        // the delivered result.
        EmojiActivity.backgroundImageView = null;
        editor.binding.album.performClick();
        // The request is peeked, not consumed, so follow can still start it and receiveResult can
        // later match the answer to this request.
        Intent pick = shadowOf(editor).peekNextStartedActivityForResult().intent;
        Activity again = Host.follow(editor);
        row(again.findViewById(com.jalrilio.emojimaker.sticker.emojicreator.R.id.rcvListImg), 0).performClick();
        assertTrue(again.isFinishing());
        // The finished gallery's code and intent are handed to the editor by hand, as the result
        // of the peeked request.
        shadowOf(editor).receiveResult(pick, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        assertNotNull(editor.binding.imgBackground.getDrawable());
    }

    @Test
    public void aPhotoOrAColourBecomesTheBackground() {
        // Granting the camera permission up front lets the tap go straight to the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        EmojiActivity editor = openEditor();
        editor.binding.camera.performClick();
        Intent capture = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF6A1B9A);
        // The photo comes back in the data extra, the thumbnail form that ACTION_IMAGE_CAPTURE
        // returns when no output Uri is given.
        shadowOf(editor).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        Host.run(200);
        // The solid photo should fill the saved background, checked at its top left corner.
        assertEquals(0xFF6A1B9A, EmojiTestSupport.savedPixel(editor, 0, 0));

        editor.binding.color.performClick();
        Host.run(200);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.ArrayList<View> swatches = new java.util.ArrayList<>();
        // Swatches are found by a content description equal to their hex colour.
        dialog.getWindow().getDecorView().findViewsWithText(swatches, "#2196F3", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        swatches.get(0).performClick();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Host.run(200);
        assertEquals(0xFF2196F3, EmojiTestSupport.savedPixel(editor, 0, 0));
        // The chosen colour is also saved in preferences under background_color.
        assertEquals(0xFF2196F3, app.emoji.util.EmojiPrefs.getPrefInt(editor, "background_color", 0));
    }
}
