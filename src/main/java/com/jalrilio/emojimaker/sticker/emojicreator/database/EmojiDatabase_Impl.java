/*
 * Concrete Room database behind EmojiDatabase, at schema version 1 with a single table,
 * emoji_table. Room asks it for an open helper and an invalidation tracker. The helper's delegate
 * creates, drops and validates emoji_table and forwards lifecycle events to registered callbacks.
 * On open, it stores the database handle and starts change tracking before those callbacks run.
 * The DAO is created lazily on first use, and clearAllTables empties the table, then checkpoints
 * and compacts the file.
 */
package com.jalrilio.emojimaker.sticker.emojicreator.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.EmojiDao;
import dao.EmojiDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EmojiDatabase_Impl extends EmojiDatabase {

    /**
     * Volatile so a DAO published inside the lock is seen by the unlocked read in emojiDao.
     */
    private volatile EmojiDao _emojiDao;

    /**
     * Double-checked locking: the first read skips the lock once the DAO exists, and the second
     * check under the lock stops two racing threads from each building one.
     */
    @Override
    public EmojiDao emojiDao() {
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
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no shadow tables or views, so only emoji_table is
        // tracked.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "emoji_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 is the schema version Room compares with the version stored in the file.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is the autoincrement key, isSelect and isAds must be non-null, and path and
                // category may be null; this must match the expectations in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `emoji_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `isSelect` INTEGER NOT NULL, `category` TEXT, `isAds` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room reads this row on open to check that the file matches this schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2ca915f745197546e10654c81e4eb0cb')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only emoji_table is dropped; registered callbacks are then told of the
                // destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `emoji_table`");
                if (mCallbacks != null) {
                    int sizeCallbacks = mCallbacks.size();
                    for (int i = 0; i < sizeCallbacks; i++) {
                        mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    int sizeCallbacks = mCallbacks.size();
                    for (int i = 0; i < sizeCallbacks; i++) {
                        mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The order matters: store the handle, start invalidation tracking on it, then run
                // the registered callbacks.
                EmojiDatabase_Impl.this.mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    int sizeCallbacks = mCallbacks.size();
                    for (int i = 0; i < sizeCallbacks; i++) {
                        mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes FTS sync triggers after a migration; this schema has no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of emoji_table. The Column arguments are name, type, not-null,
                // primary key position (1 only for id) and default, and the last marks the column
                // as defined by the entity.
                final HashMap<String, TableInfo.Column> _columnsEmoji = new HashMap<String, TableInfo.Column>(5);
                _columnsEmoji.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsEmoji.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                _columnsEmoji.put("isSelect", new TableInfo.Column("isSelect", "INTEGER", true, 0, null, 1));
                _columnsEmoji.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsEmoji.put("isAds", new TableInfo.Column("isAds", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEmoji = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEmoji = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEmoji = new TableInfo("emoji_table", _columnsEmoji, _foreignKeysEmoji, _indicesEmoji);
                final TableInfo _existingEmoji = TableInfo.read(_db, "emoji_table");
                // Any difference in columns, types, nullability, keys or indices fails validation,
                // with a message listing the expected and the found table.
                if (! _infoEmoji.equals(_existingEmoji)) {
                    return new RoomOpenHelper.ValidationResult(false, "emoji_table(com.jalrilio.emojimaker.sticker.emojicreator.emoji.IconModel).\n"
                            + " Expected:\n" + _infoEmoji + "\n"
                            + " Found:\n" + _existingEmoji);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2ca915f745197546e10654c81e4eb0cb", "33b1c2d703b18a59fbc4cf2e0894d78e");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations are declared, so no specs are required either.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecs;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Converters that EmojiDao needs, as reported by its implementation.
        _typeConvertersMap.put(EmojiDao.class, EmojiDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed, which EmojiDatabase
        // does.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete runs inside a transaction so it commits as a whole.
            _db.execSQL("DELETE FROM `emoji_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction ends, a full WAL checkpoint writes the deletion to the main
            // file. VACUUM runs only when no outer transaction is open, since SQLite refuses
            // VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}
