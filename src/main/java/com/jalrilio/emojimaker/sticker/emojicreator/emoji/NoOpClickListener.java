/*
 * Dialog click listener whose onClick ignores both the dialog and the pressed button.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.emoji;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

    final EmojiActivity activity;

    NoOpClickListener(EmojiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
