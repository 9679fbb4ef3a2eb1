/*
 * Color-selected listener whose onColorSelected ignores the color it is given.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import colorpicker.OnColorSelectedListener;

class NoOpIntCallback implements OnColorSelectedListener {

    final EmojiActivity activity;

    NoOpIntCallback(EmojiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorSelected(int color) {

    }
}
