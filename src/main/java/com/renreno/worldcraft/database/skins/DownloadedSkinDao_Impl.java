/*
 * Stores and looks up DownloadedSkins rows, each pairing an id with a localStorageUri, through
 * Room. Two adapters built in the constructor on the shared RoomDatabase handle inserting a full
 * row and deleting by id. insert and deleteSkin wrap them in a transaction. getSkin reads one id
 * and returns the first matching row as a DownloadedDbSkin, or null. Unlike the replacing inserts
 * used for maps and mods, this table's insert fails on a conflict.
 */
package com.renreno.worldcraft.database.skins;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedSkinDao_Impl implements DownloadedSkinDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DownloadedDbSkin> __insertionAdapterOfDownloadedDbSkin;

  private final EntityDeletionOrUpdateAdapter<DownloadedDbSkin> __deletionAdapterOfDownloadedDbSkin;

  public DownloadedSkinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedDbSkin = new EntityInsertionAdapter<DownloadedDbSkin>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a row that clashes with a uniqueness constraint makes the insert throw
        // instead of overwriting. The transaction in insert then ends without commit, and the
        // stored row stays as it was.
        return "INSERT OR ABORT INTO `DownloadedSkins` (`id`,`localStorageUri`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedDbSkin value) {
        // Null values are bound as SQL NULL through bindNull. Positions 1 and 2 follow the column
        // list of the query.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getLocalStorageUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalStorageUri());
        }
      }
    };
    this.__deletionAdapterOfDownloadedDbSkin = new EntityDeletionOrUpdateAdapter<DownloadedDbSkin>(__db) {
      @Override
      public String createQuery() {
        // Matches by id alone. A null id binds NULL, which never equals anything in SQL, so no row
        // is deleted.
        return "DELETE FROM `DownloadedSkins` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedDbSkin value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final DownloadedDbSkin map) {
    // Throws when called inside a suspending Room transaction. A conflict or other failure in
    // insert skips setTransactionSuccessful, so endTransaction in the finally block discards the
    // write.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadedDbSkin.insert(map);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSkin(final DownloadedDbSkin skin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's count of removed rows is dropped, so deleting an unknown skin still commits
      // quietly.
      __deletionAdapterOfDownloadedDbSkin.handle(skin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DownloadedDbSkin getSkin(final String id) {
    final String _sql = "SELECT * FROM DownloadedSkins WHERE id = ?";
    // The statement comes from Room's pool with room for one argument. The finally block always
    // gives it back through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // false asks for no in-memory copy of the cursor, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalStorageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "localStorageUri");
      final DownloadedDbSkin _result;
      // Only the first row is used. When no row matches, the result is null; for example, getSkin
      // for an unsaved id returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpLocalStorageUri;
        if (_cursor.isNull(_cursorIndexOfLocalStorageUri)) {
          _tmpLocalStorageUri = null;
        } else {
          _tmpLocalStorageUri = _cursor.getString(_cursorIndexOfLocalStorageUri);
        }
        _result = new DownloadedDbSkin(_tmpId,_tmpLocalStorageUri);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
