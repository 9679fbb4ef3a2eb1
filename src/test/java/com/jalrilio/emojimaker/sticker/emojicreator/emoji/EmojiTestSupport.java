package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrilio.emojimaker.sticker.emojicreator.database.EmojiDatabase;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import start.Host;

/** Opens the editor as a user would and taps its tabs, parts and rows. */
final class EmojiTestSupport {
    private EmojiTestSupport() {
    }

    /** Each test gets its own application, so the database singleton of the last one is closed. */
    static void resetDatabase() throws Exception {
        Field field = EmojiDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        EmojiDatabase old = (EmojiDatabase) field.get(null);
        if (old != null) {
            old.close();
        }
        field.set(null, null);
    }

    static EmojiActivity openEditor() {
        EmojiActivity activity = Robolectric.buildActivity(EmojiActivity.class).setup().get();
        Host.run(300);
        return activity;
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Host.run(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " in " + list);
        }
        return holder.itemView;
    }

    /** Taps the category's tab, then its part. */
    static void tapPart(EmojiActivity activity, int category, int part) {
        row(activity.binding.rcyCategory, category).performClick();
        Host.run(300);
        RecyclerView pages = (RecyclerView) activity.binding.viewPager.getChildAt(0);
        RecyclerView grid = ((EmojiGroupAdapter.GroupViewHolder) pages.findViewHolderForAdapterPosition(category)).recyclerView;
        row(grid, part).performClick();
        Host.run(200);
    }

    /** The colour at the middle of the picture as it would be saved, offset by fractions of its size. */
    static int savedPixel(EmojiActivity activity, float dx, float dy) {
        android.graphics.Bitmap bitmap = activity.renderEmoji();
        return bitmap.getPixel((int) (bitmap.getWidth() * (0.5f + dx)), (int) (bitmap.getHeight() * (0.5f + dy)));
    }
}
