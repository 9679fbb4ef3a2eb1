package com.jalrilio.emojimaker.sticker.emojicreator.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import a1.a_2;
import a1.b_2;

import b1.c_2;
import b1.g_2;

import d1.j_2;
import d1.k_2;

import dao.EmojiDao;
import dao.EmojiDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Schema version 1 with the single table emoji_table. The create statement, the validation map and
 * the hashes below must change together.
 */
public final class EmojiDatabase_Impl extends EmojiDatabase {

    private volatile EmojiDao _emojiDao;

    @Override
    public EmojiDao emojiDao() {
        // Double-checked locking. The volatile field makes the instance set inside the lock
        // visible to threads that read it without locking.
        if (_emojiDao != null) {
            return _emojiDao;
        } else {
            synchronized(this) {
                if(_emojiDao == null) {
                    _emojiDao = new EmojiDao_Impl(this);
                }
                return _emojiDao;
            }
        }
    }

    @Override
    protected InvalidationTracker g() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, so emoji_table is the only table tracked for
        // invalidation.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "emoji_table");
    }

    @Override
    protected k_2 h(DatabaseConfiguration configuration) {
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void a(j_2 _db) {
                // These columns must match the ones checked in validation, or an existing database
                // fails to open.
                _db.D("CREATE TABLE IF NOT EXISTS `emoji_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `isSelect` INTEGER NOT NULL, `category` TEXT, `isAds` INTEGER NOT NULL)");
                _db.D("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The same string is passed as the first hash to the helper below, and the two
                // must stay equal.
                _db.D("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2ca915f745197546e10654c81e4eb0cb')");
            }

            @Override
            public void b(j_2 _db) {
                // The table is dropped before any callbacks run. The loop is skipped entirely when
                // the list is null.
                _db.D("DROP TABLE IF EXISTS `emoji_table`");
                if (h != null) {
                    int sizeCallbacks = h.size();
                    for (int i = 0; i < sizeCallbacks; i++) {
                        h.get(i).b(_db);
                    }
                }
            }

            @Override
            protected void c(j_2 _db) {
                if (h != null) {
                    int sizeCallbacks = h.size();
                    for (int i = 0; i < sizeCallbacks; i++) {
                        h.get(i).a(_db);
                    }
                }
            }

            @Override
            public void d(j_2 _db) {
                EmojiDatabase_Impl.this.a = _db;
                t(_db);
                if (h != null) {
                    int sizeCallbacks = h.size();
                    for (int i = 0; i < sizeCallbacks; i++) {
                        h.get(i).c(_db);
                    }
                }
            }

            @Override
            public void e(j_2 _db) {
            }

            @Override
            public void f(j_2 _db) {
                c_2.a(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult g(j_2 _db) {
                final HashMap<String, g_2.a_2> _columnsEmoji = new HashMap<String, g_2.a_2>(5);
                _columnsEmoji.put("id", new g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsEmoji.put("path", new g_2.a_2("path", "TEXT", false, 0, null, 1));
                _columnsEmoji.put("isSelect", new g_2.a_2("isSelect", "INTEGER", true, 0, null, 1));
                _columnsEmoji.put("category", new g_2.a_2("category", "TEXT", false, 0, null, 1));
                _columnsEmoji.put("isAds", new g_2.a_2("isAds", "INTEGER", true, 0, null, 1));
                final HashSet<g_2.b_2> _foreignKeysEmoji = new HashSet<g_2.b_2>(0);
                final HashSet<g_2.d_2> _indicesEmoji = new HashSet<g_2.d_2>(0);
                final g_2 _infoEmoji = new g_2("emoji_table", _columnsEmoji, _foreignKeysEmoji, _indicesEmoji);
                final g_2 _existingEmoji = g_2.a(_db, "emoji_table");
                // Any difference between the expected table and the one found on disk gives a
                // failed result that carries both descriptions.
                if (! _infoEmoji.equals(_existingEmoji)) {
                    return new RoomOpenHelper.ValidationResult(false, "emoji_table(com.jalrilio.emojimaker.sticker.emojicreator.emoji.IconModel).\n"
                            + " Expected:\n" + _infoEmoji + "\n"
                            + " Found:\n" + _existingEmoji);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2ca915f745197546e10654c81e4eb0cb", "33b1c2d703b18a59fbc4cf2e0894d78e");
        final k_2.b_2 _sqliteConfig = k_2.b_2.a(configuration.b)
                .c(configuration.c)
                .b(_openCallback)
                .a();
        final k_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<b_2> j(@NonNull Map<Class<? extends a_2>, a_2> autoMigrationSpecs) {
        // No auto-migrations are declared, so both the migration list and the spec set are empty.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends a_2>> n() {
        final Set<Class<? extends a_2>> _autoMigrationSpecs = new HashSet<Class<? extends a_2>>();
        return _autoMigrationSpecs;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> o() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The converters the DAO needs are registered under the DAO class.
        _typeConvertersMap.put(EmojiDao.class, EmojiDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
