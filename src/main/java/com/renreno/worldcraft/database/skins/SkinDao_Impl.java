/*
 * Persists FavoriteSkins rows through Room. Each DatabaseSkin has an id, file and preview URIs,
 * image and category lists, and a saved timestamp. Both lists travel as strings through one
 * Converters instance, listToJson when writing and jsonToList when reading, so the two must
 * round-trip. insert and deleteSkin are transactional writes. Because insert uses OR ABORT, saving
 * a skin whose row already exists fails instead of replacing it. getAllSkins gives LiveData that
 * refreshes on every change to FavoriteSkins, and getSkinsIds is a blocking one-time id read.
 */
package com.renreno.worldcraft.database.skins;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.renreno.worldcraft.database.Converters;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SkinDao_Impl implements SkinDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DatabaseSkin> __insertionAdapterOfDatabaseSkin;

  // Shared by the insert binder and all re-runs of the getAllSkins reader. A change to its
  // conversion alters how previously stored rows decode.
  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<DatabaseSkin> __deletionAdapterOfDatabaseSkin;

  public SkinDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDatabaseSkin = new EntityInsertionAdapter<DatabaseSkin>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a clashing insert throw. For example, inserting a skin whose key is
        // already stored raises a constraint error, the surrounding transaction is not committed,
        // and the existing row keeps its old savedTimestamp.
        return "INSERT OR ABORT INTO `FavoriteSkins` (`id`,`fileUri`,`previewImgUri`,`images`,`categories`,`savedTimestamp`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseSkin value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getFileUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFileUri());
        }
        if (value.getPreviewImgUri() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPreviewImgUri());
        }
        final String _tmp_images;
        // listToJson packs the images list into one string column. A null result becomes SQL NULL
        // and is later passed to jsonToList as null.
        _tmp_images = __converters.listToJson(value.getImages());
        if (_tmp_images == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_images);
        }
        final String _tmp_categories;
        _tmp_categories = __converters.listToJson(value.getCategories());
        if (_tmp_categories == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_categories);
        }
        // As a primitive long, the timestamp needs no null branch and is bound every time.
        stmt.bindLong(6, value.getSavedTimestamp());
      }
    };
    this.__deletionAdapterOfDatabaseSkin = new EntityDeletionOrUpdateAdapter<DatabaseSkin>(__db) {
      @Override
      public String createQuery() {
        // Only id decides which row is removed. The other fields of the passed skin are ignored.
        return "DELETE FROM `FavoriteSkins` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DatabaseSkin value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final DatabaseSkin skin) {
    // Throws if run inside a suspending Room transaction. Any exception from insert, including an
    // OR ABORT conflict, skips the success mark, so endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDatabaseSkin.insert(skin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSkin(final DatabaseSkin skin) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count is not used, so deleting a skin that is not stored has no effect and
      // raises no error.
      __deletionAdapterOfDatabaseSkin.handle(skin);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DatabaseSkin>> getAllSkins() {
    final String _sql = "SELECT * FROM FavoriteSkins";
    // This one statement is reused by every run of the callable below and is released only in
    // finalize, so it lives as long as the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's invalidation tracker watches FavoriteSkins. Each change made through Room reruns the
    // callable on the query executor, and active observers receive the new list. false runs the
    // query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FavoriteSkins"}, false, new Callable<List<DatabaseSkin>>() {
      @Override
      public List<DatabaseSkin> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column is resolved by name. If any is missing from the table,
          // getColumnIndexOrThrow throws rather than reading a wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUri");
          final int _cursorIndexOfPreviewImgUri = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImgUri");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfSavedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "savedTimestamp");
          // The capacity comes from getCount. An empty table produces an empty list, never null.
          final List<DatabaseSkin> _result = new ArrayList<DatabaseSkin>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DatabaseSkin _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpFileUri;
            if (_cursor.isNull(_cursorIndexOfFileUri)) {
              _tmpFileUri = null;
            } else {
              _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
            }
            final String _tmpPreviewImgUri;
            if (_cursor.isNull(_cursorIndexOfPreviewImgUri)) {
              _tmpPreviewImgUri = null;
            } else {
              _tmpPreviewImgUri = _cursor.getString(_cursorIndexOfPreviewImgUri);
            }
            final List<String> _tmpImages;
            final String _tmp_images;
            if (_cursor.isNull(_cursorIndexOfImages)) {
              _tmp_images = null;
            } else {
              _tmp_images = _cursor.getString(_cursorIndexOfImages);
            }
            // jsonToList runs for NULL columns too, so the converter alone decides what a missing
            // list becomes.
            _tmpImages = __converters.jsonToList(_tmp_images);
            final List<String> _tmpCategories;
            final String _tmp_categories;
            if (_cursor.isNull(_cursorIndexOfCategories)) {
              _tmp_categories = null;
            } else {
              _tmp_categories = _cursor.getString(_cursorIndexOfCategories);
            }
            _tmpCategories = __converters.jsonToList(_tmp_categories);
            final long _tmpSavedTimestamp;
            // Read with no isNull check because every insert through this DAO binds this column
            // from a primitive long.
            _tmpSavedTimestamp = _cursor.getLong(_cursorIndexOfSavedTimestamp);
            _item = new DatabaseSkin(_tmpId,_tmpFileUri,_tmpPreviewImgUri,_tmpImages,_tmpCategories,_tmpSavedTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement only when this callable is garbage collected, after the
        // LiveData is unreachable.
        _statement.release();
      }
    });
  }

  @Override
  public List<String> getSkinsIds() {
    // Only id is selected, so it is read from column index 0 without a name lookup.
    final String _sql = "SELECT id FROM FavoriteSkins";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // A NULL id is added as null rather than skipped, so the list length equals the row count.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool only after the cursor reading its result is closed.
      _statement.release();
    }
  }
}
