/*
 * Applies a picked color as a solid ColorDrawable on the activity's background image and saves it
 * under "background_color"; the palette of all colors is ignored.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;

import colorpicker.ColorPickerClickListener;

class ColorPickerListener implements ColorPickerClickListener {

    final EmojiActivity activity;
    final SharedPreferences preferences;

    ColorPickerListener(EmojiActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int color, Integer[] allColors) {
        activity.binding.imgBackground.setImageDrawable(new ColorDrawable(color));
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("background_color", color);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }
}
