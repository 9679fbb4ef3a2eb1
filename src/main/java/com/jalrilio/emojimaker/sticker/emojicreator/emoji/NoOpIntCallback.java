package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import w8.e_2;

/**
 * Color callback with an empty body. The value is ignored and the activity is never read.
 */
class NoOpIntCallback implements e_2 {

    final EmojiActivity activity;

    NoOpIntCallback(EmojiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int color) {

    }
}
