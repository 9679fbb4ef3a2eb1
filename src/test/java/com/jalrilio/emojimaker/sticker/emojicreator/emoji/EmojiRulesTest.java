/*
 * Checks the emoji editor's rules: the part database is filled once, each category keeps a single
 * layer, hidden layers stay out of the rendered picture, flips and undo restore earlier states,
 * and starred parts follow the ad and reward path. Each test opens a fresh editor through
 * EmojiTestSupport, taps category tabs and parts as a user would, then reads the sticker view's
 * layers, the parts' flags, the database rows or a pixel of the rendered emoji. The @Before step
 * must run first, because every test reads the database singleton.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import static com.jalrilio.emojimaker.sticker.emojicreator.emoji.EmojiTestSupport.openEditor;
import static com.jalrilio.emojimaker.sticker.emojicreator.emoji.EmojiTestSupport.row;
import static com.jalrilio.emojimaker.sticker.emojicreator.emoji.EmojiTestSupport.savedPixel;
import static com.jalrilio.emojimaker.sticker.emojicreator.emoji.EmojiTestSupport.tapPart;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;

import com.jalrilio.emojimaker.sticker.emojicreator.R;
import com.jalrilio.emojimaker.sticker.emojicreator.database.EmojiDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import consent.ConsentHelper;
import dao.EmojiDao;
import model.Emoji;
import start.Host;
import z6.Sticker;

/** The rules the editor rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EmojiRulesTest {

    /**
     * Each test gets a new application, so the previous test's database singleton is closed and
     * cleared before any test opens it again. Ads are turned off so that tapping a starred part
     * takes the no-rewarded-ad path, which the starred-part test relies on.
     */
    @Before
    public void setUp() throws Exception {
        EmojiTestSupport.resetDatabase();
        ConsentHelper.setAdsAllowedForTest(false);
    }

    private static List<String> layerImages(EmojiActivity editor) {
        List<String> images = new ArrayList<>();
        for (Sticker sticker : editor.binding.stickerView.getStickers()) {
            images.add(sticker.getImage().replaceAll(".*/", ""));
        }
        return images;
    }

    /**
     * Reads a part by category position and then by item position from the editor's own category
     * list, so its selected and starred flags are the ones the editor changes.
     */
    private static Emoji part(EmojiActivity editor, int category, int index) {
        return editor.categories.get(category).getEmojis().get(index);
    }

    /**
     * The second openEditor must not insert the rows again: the count stays at 16 instead of
     * doubling. A part whose file name has the "_ads" suffix is expected to be stored as starred.
     */
    @Test
    public void theDatabaseIsFilledOnceFromTheAssetFolders() {
        EmojiActivity editor = openEditor();
        EmojiDao dao = EmojiDatabase.getInstance(editor).emojiDao();
        assertEquals(16, dao.count());
        List<Emoji> faces = dao.getByCategory("face");
        assertEquals("file:///android_asset/emoji/face/face_1.png", faces.get(0).getPath());
        assertEquals(4, faces.size());
        assertFalse(faces.get(0).isStarred());
        assertTrue(faces.get(3).isStarred());              // face_4_ads
        assertEquals(4, editor.categories.size());
        openEditor();
        assertEquals(16, dao.count());
    }

    /**
     * The second face replaces the first one instead of being stacked on it, so three taps leave
     * two layers, with the face listed before the mouth. The selection flag moves from the first
     * face to the second.
     */
    @Test
    public void eachCategoryHoldsOneLayer() {
        EmojiActivity editor = openEditor();
        tapPart(editor, 0, 0);
        tapPart(editor, 2, 0);
        tapPart(editor, 0, 1);
        assertEquals(List.of("face_2.png", "mouth_1.png"), layerImages(editor));
        assertFalse(part(editor, 0, 0).isSelected());
        assertTrue(part(editor, 0, 1).isSelected());
    }

    /**
     * The centre pixel is first the mouth's red. Tapping the eye toggle on row 1 of the layer list
     * hides sticker 1, the mouth, so the same pixel then shows the face colour underneath it.
     */
    @Test
    public void hiddenLayersAreLeftOutOfTheSavedPicture() {
        EmojiActivity editor = openEditor();
        tapPart(editor, 0, 0);
        tapPart(editor, 2, 1);                              // mouth: red dot in the middle
        assertEquals(0xFFB71C1C, savedPixel(editor, 0, 0));
        editor.binding.imgLayer.performClick();
        // Gives the layer panel 300 ms of device time, so its list has rows before one of them is
        // tapped.
        Host.run(300);
        row(editor.binding.rcyLayer, 1).findViewById(R.id.iv_show_layer).performClick();
        assertTrue(editor.binding.stickerView.getStickers().get(1).isHidden());
        assertEquals(0xFFFFD54F, savedPixel(editor, 0, 0));
    }

    @Test
    public void flipMirrorsTheCurrentLayerAndFlipsBack() {
        EmojiActivity editor = openEditor();
        // With no current sticker, the flip reports false and leaves nothing changed.
        assertFalse(editor.binding.stickerView.flipCurrentSticker(true));   // nothing to flip
        tapPart(editor, 1, 0);
        Sticker eyes = editor.binding.stickerView.getCurrentSticker();
        float[] before = eyes.getMappedCorners();
        editor.binding.flipHozi.performClick();
        float[] after = eyes.getMappedCorners();
        assertTrue(eyes.isFlippedHorizontally());
        // Mapped corners run x0, y0, x1, y1 and so on. After a horizontal mirror, the first
        // corner's x takes the old second corner's x (index 2), while its y (index 1) stays the
        // same.
        assertEquals(before[2], after[0], 0.01f);          // the top left corner went to the right
        assertEquals(before[1], after[1], 0.01f);
        editor.binding.flipVertical.performClick();
        assertTrue(eyes.isFlippedVertically());
        editor.binding.flipVertical.performClick();
        editor.binding.flipHozi.performClick();
        assertArrayEquals(before, eyes.getMappedCorners(), 0.01f);
    }

    /**
     * The three undo steps reverse the three actions in order: the deletion, the replacement of
     * face_1 by face_3, and the first part. Each step also restores the layer's matrix and the
     * part's selected flag.
     */
    @Test
    public void undoStepsBackThroughPartsMovesAndDeletes() {
        EmojiActivity editor = openEditor();
        assertFalse(editor.binding.stickerView.undo());
        tapPart(editor, 0, 0);
        tapPart(editor, 0, 2);
        // The matrix is copied before the deletion, so the state after undo can be compared with
        // the placement the layer had at that moment.
        Matrix placed = new Matrix(editor.binding.stickerView.getCurrentSticker().getMatrix());
        editor.binding.imgDeleteLayer.performClick();
        assertTrue(layerImages(editor).isEmpty());
        editor.binding.imgUndo.performClick();
        assertEquals(List.of("face_3.png"), layerImages(editor));
        assertEquals(placed, editor.binding.stickerView.getStickers().get(0).getMatrix());
        editor.binding.imgUndo.performClick();
        assertEquals(List.of("face_1.png"), layerImages(editor));
        assertTrue(part(editor, 0, 0).isSelected());
        editor.binding.imgUndo.performClick();
        assertTrue(layerImages(editor).isEmpty());
        assertFalse(part(editor, 0, 0).isSelected());
    }

    /**
     * With ads off, the starred hair part is still placed as a layer, and its database row keeps
     * the star.
     */
    @Test
    public void aStarredPartWithoutRewardedAdIsUsedAndStaysStarred() {
        EmojiActivity editor = openEditor();
        tapPart(editor, 3, 3);                              // hair_4_ads; no consent, so no rewarded ad
        assertEquals(List.of("hair_4_ads.png"), layerImages(editor));
        assertTrue(EmojiDatabase.getInstance(editor).emojiDao().getByCategory("hair").get(3).isStarred());
    }

    /**
     * A face layer is placed first, so the earned reward for face part 3 replaces it. The reward
     * clears the star both on the editor's object and in its database row, and updateAds, keyed by
     * the part's path, sets the star again.
     */
    @Test
    public void theRewardUnlocksThePartInTheDatabase() {
        EmojiActivity editor = openEditor();
        tapPart(editor, 0, 0);
        Emoji starred = part(editor, 0, 3);
        new RewardEarnedListener(editor, starred, 0, 3).onUserEarnedReward(null);
        assertFalse(starred.isStarred());
        assertFalse(EmojiDatabase.getInstance(editor).emojiDao().getByCategory("face").get(3).isStarred());
        assertTrue(EmojiDatabase.getInstance(editor).emojiDao().getByCategory("face").get(0).getId() > 0);
        assertEquals(List.of("face_4_ads.png"), layerImages(editor));
        EmojiDatabase.getInstance(editor).emojiDao().updateAds(starred.getPath(), true);
        assertTrue(EmojiDatabase.getInstance(editor).emojiDao().getByCategory("face").get(3).isStarred());
    }
}
