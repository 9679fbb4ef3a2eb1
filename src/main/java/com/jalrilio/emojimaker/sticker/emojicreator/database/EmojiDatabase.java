/*
 * Room database exposing EmojiDao, built once per process under the name "emoji_database".
 */
package com.jalrilio.emojimaker.sticker.emojicreator.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.EmojiDao;

public abstract class EmojiDatabase extends RoomDatabase {
    private static EmojiDatabase instance;
    public abstract EmojiDao emojiDao();

    /**
     * Synchronized so racing first calls build a single instance; it holds the application
     * context, and main-thread queries are allowed.
     */
    public static synchronized EmojiDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), EmojiDatabase.class, "emoji_database")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
