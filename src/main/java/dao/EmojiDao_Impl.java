/*
 * Implements EmojiDao over a RoomDatabase with statements built and bound by hand. The constructor
 * prepares two reusable pieces: an insertion adapter that turns each Emoji into one INSERT row,
 * and a shared UPDATE statement that updateAds acquires, binds, runs in a transaction and
 * releases. count and getByCategory instead acquire a pooled RoomSQLiteQuery on each call, run it
 * through DBUtil.query, and close the cursor and release the query in finally. Booleans travel as
 * 0/1 integers and null strings as SQL NULL, in both directions.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.Emoji;

/**
 * EmojiDao in the form Room 2.6.1's compiler generates it. Every value goes to SQLite as a bound
 * parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EmojiDao_Impl implements EmojiDao {
  // Used by every method; each call first asserts that it is not inside a suspending transaction.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Emoji> __insertionAdapterOfEmoji;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAds;

  public EmojiDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmoji = new EntityInsertionAdapter<Emoji>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `emoji_table` (`id`,`path`,`isSelect`,`category`,`isAds`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Emoji entity) {
        // Parameter indexes follow the column list above: 1 id, 2 path, 3 isSelect, 4 category, 5
        // isAds.
        statement.bindLong(1, entity.getId());
        if (entity.getPath() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPath());
        }
        // SQLite has no boolean type, so flags are stored as 1 or 0; getByCategory reads any
        // non-zero value back as true.
        final int _tmp = entity.isSelected() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getCategory() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCategory());
        }
        final int _tmp_1 = entity.isAds() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
    this.__preparedStmtOfUpdateAds = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE emoji_table SET isAds = ? WHERE path = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<Emoji> emojis) {
    // One transaction covers the whole list: if any row fails, endTransaction runs without
    // setTransactionSuccessful and rolls back the rows already inserted, so the list goes in all
    // or nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmoji.insert(emojis);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAds(final String path, final boolean isAds) {
    __db.assertNotSuspendingTransaction();
    // The statement comes from the shared holder, and the release in the outer finally hands it
    // back even if the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAds.acquire();
    int _argIndex = 1;
    final int _tmp = isAds ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null path is bound as NULL, and because path = NULL is never true in SQL, that update
    // changes no row.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    try {
      __db.beginTransaction();
      try {
        // The count of changed rows is discarded: a path with no row is a silent no-op, and all
        // rows sharing the path are updated.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAds.release(_stmt);
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM emoji_table";
    // Pooled query with no bound arguments; the release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the 0 fallback only covers a cursor that has none.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Emoji> getByCategory(final String category) {
    final String _sql = "SELECT * FROM emoji_table WHERE category = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null category binds NULL, and since category = NULL is never true, the result is an empty
    // list.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once per query, so their order in SELECT * does not matter;
      // a missing column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfIsSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelect");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfIsAds = CursorUtil.getColumnIndexOrThrow(_cursor, "isAds");
      final List<Emoji> _result = new ArrayList<Emoji>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Emoji _item;
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final boolean _tmpIsSelect = _cursor.getInt(_cursorIndexOfIsSelect) != 0;
        final String _tmpCategory;
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _tmpCategory = null;
        } else {
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        }
        final boolean _tmpIsAds = _cursor.getInt(_cursorIndexOfIsAds) != 0;
        // The constructor takes no id, so it is set from the row afterwards; the returned objects
        // carry their stored ids, and inserting one again would send that id (say 7) instead of 0
        // and abort on the clash.
        _item = new Emoji(_tmpPath, _tmpIsSelect, _tmpCategory, _tmpIsAds);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed: every column is a primitive or a String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
