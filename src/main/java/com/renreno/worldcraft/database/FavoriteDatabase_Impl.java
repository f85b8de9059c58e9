/*
 * Backs a Room database of six tables: a favorites table and a downloaded table for each of mods,
 * maps and skins. createOpenHelper hands Room a delegate that creates, drops and checks those
 * tables against the expected schema when the file is opened or migrated.
 * createInvalidationTracker names the same six tables so that observers hear of writes to them.
 * clearAllTables empties them all in one transaction. The getters build each DAO on first use and
 * share it afterwards, with this database as the DAO's owner.
 */
package com.renreno.worldcraft.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.renreno.worldcraft.database.maps.DownloadedMapDao;
import com.renreno.worldcraft.database.maps.DownloadedMapDao_Impl;
import com.renreno.worldcraft.database.maps.MapDao;
import com.renreno.worldcraft.database.maps.MapDao_Impl;
import com.renreno.worldcraft.database.mods.DownloadedModDao;
import com.renreno.worldcraft.database.mods.DownloadedModDao_Impl;
import com.renreno.worldcraft.database.mods.ModDao;
import com.renreno.worldcraft.database.mods.ModDao_Impl;
import com.renreno.worldcraft.database.skins.DownloadedSkinDao;
import com.renreno.worldcraft.database.skins.DownloadedSkinDao_Impl;
import com.renreno.worldcraft.database.skins.SkinDao;
import com.renreno.worldcraft.database.skins.SkinDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class FavoriteDatabase_Impl extends FavoriteDatabase {
  /**
   * Each DAO field starts null and is filled once by its getter. It is volatile so a thread that
   * skips the lock still sees a fully built object.
   */
  private volatile ModDao _modDao;

  private volatile DownloadedModDao _downloadedModDao;

  private volatile MapDao _mapDao;

  private volatile DownloadedMapDao _downloadedMapDao;

  private volatile SkinDao _skinDao;

  private volatile DownloadedSkinDao _downloadedSkinDao;

  /**
   * Builds the SQLite open helper. Its callback is a RoomOpenHelper that decides whether to
   * create, migrate or validate the file, and the database's own DatabaseConfiguration supplies
   * the factory that builds the helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's constructor takes 13 as the schema version. RoomOpenHelper compares the first
    // hash string after the delegate with the one stored in room_master_table to tell whether the
    // file matches this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The three favorites tables share one layout: a TEXT id as primary key, nullable fileUri
        // and previewImgUri, non-null images and categories, and a non-null INTEGER
        // savedTimestamp. IF NOT EXISTS leaves tables that are already present untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteMods` (`id` TEXT NOT NULL, `fileUri` TEXT, `previewImgUri` TEXT, `images` TEXT NOT NULL, `categories` TEXT NOT NULL, `savedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The downloaded tables hold only an id and a non-null localStorageUri, keyed on id, so
        // each id has at most one stored location.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedMods` (`id` TEXT NOT NULL, `localStorageUri` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteMaps` (`id` TEXT NOT NULL, `fileUri` TEXT, `previewImgUri` TEXT, `images` TEXT NOT NULL, `categories` TEXT NOT NULL, `savedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedMaps` (`id` TEXT NOT NULL, `localStorageUri` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteSkins` (`id` TEXT NOT NULL, `fileUri` TEXT, `previewImgUri` TEXT, `images` TEXT NOT NULL, `categories` TEXT NOT NULL, `savedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DownloadedSkins` (`id` TEXT NOT NULL, `localStorageUri` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps the identity hash that a later open compares. INSERT OR REPLACE
        // on the fixed id keeps it to one row, even if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '71f633498e24365621ab541c0faa1eeb')");
      }

      // Drops only the six entity tables; room_master_table stays. Room calls this when it falls
      // back to destructive migration, and createAllTables then rebuilds the tables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteMods`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadedMods`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteMaps`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadedMaps`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteSkins`");
        _db.execSQL("DROP TABLE IF EXISTS `DownloadedSkins`");
        // Registered callbacks are told of the destructive migration after the drops, so they see
        // the emptied database. A null list means none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the file is first created, after the tables exist, and forwards the event
      // to each registered callback in order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts, because the tracker works
        // through that connection; the user callbacks run last, once the database is ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks each of the six tables in turn against the schema expected here. It stops at the
      // first mismatch, so the message names only one table.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFavoriteMods = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are the name, the SQL type, whether it is NOT NULL, the position in
        // the primary key (1 for the sole key column, 0 for the rest), the default value (none),
        // and where the definition came from.
        _columnsFavoriteMods.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteMods.put("fileUri", new TableInfo.Column("fileUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteMods.put("previewImgUri", new TableInfo.Column("previewImgUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteMods.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteMods.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteMods.put("savedTimestamp", new TableInfo.Column("savedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are declared, so the file must have none on this table
        // either, or equals fails.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteMods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteMods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteMods = new TableInfo("FavoriteMods", _columnsFavoriteMods, _foreignKeysFavoriteMods, _indicesFavoriteMods);
        // Reads the table's real columns, keys and indices from the open file, so the comparison
        // is against what is stored on disk.
        final TableInfo _existingFavoriteMods = TableInfo.read(_db, "FavoriteMods");
        // Suppose an older file's FavoriteMods lacks savedTimestamp: the read info has 5 columns
        // against the expected 6, equals is false, and the open is rejected with a message showing
        // both layouts.
        if (!_infoFavoriteMods.equals(_existingFavoriteMods)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteMods(com.renreno.worldcraft.database.mods.DatabaseMod).\n"
                  + " Expected:\n" + _infoFavoriteMods + "\n"
                  + " Found:\n" + _existingFavoriteMods);
        }
        // Same check for DownloadedMods, with its two columns.
        final HashMap<String, TableInfo.Column> _columnsDownloadedMods = new HashMap<String, TableInfo.Column>(2);
        _columnsDownloadedMods.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedMods.put("localStorageUri", new TableInfo.Column("localStorageUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedMods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedMods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedMods = new TableInfo("DownloadedMods", _columnsDownloadedMods, _foreignKeysDownloadedMods, _indicesDownloadedMods);
        final TableInfo _existingDownloadedMods = TableInfo.read(_db, "DownloadedMods");
        if (!_infoDownloadedMods.equals(_existingDownloadedMods)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadedMods(com.renreno.worldcraft.database.mods.DownloadedDbMod).\n"
                  + " Expected:\n" + _infoDownloadedMods + "\n"
                  + " Found:\n" + _existingDownloadedMods);
        }
        // FavoriteMaps must match the favorites layout column for column, nullability included.
        final HashMap<String, TableInfo.Column> _columnsFavoriteMaps = new HashMap<String, TableInfo.Column>(6);
        _columnsFavoriteMaps.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteMaps.put("fileUri", new TableInfo.Column("fileUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteMaps.put("previewImgUri", new TableInfo.Column("previewImgUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteMaps.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteMaps.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteMaps.put("savedTimestamp", new TableInfo.Column("savedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteMaps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteMaps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteMaps = new TableInfo("FavoriteMaps", _columnsFavoriteMaps, _foreignKeysFavoriteMaps, _indicesFavoriteMaps);
        final TableInfo _existingFavoriteMaps = TableInfo.read(_db, "FavoriteMaps");
        if (!_infoFavoriteMaps.equals(_existingFavoriteMaps)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteMaps(com.renreno.worldcraft.database.maps.DatabaseMap).\n"
                  + " Expected:\n" + _infoFavoriteMaps + "\n"
                  + " Found:\n" + _existingFavoriteMaps);
        }
        // DownloadedMaps has the same two columns as the other downloaded tables.
        final HashMap<String, TableInfo.Column> _columnsDownloadedMaps = new HashMap<String, TableInfo.Column>(2);
        _columnsDownloadedMaps.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedMaps.put("localStorageUri", new TableInfo.Column("localStorageUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedMaps = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedMaps = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedMaps = new TableInfo("DownloadedMaps", _columnsDownloadedMaps, _foreignKeysDownloadedMaps, _indicesDownloadedMaps);
        final TableInfo _existingDownloadedMaps = TableInfo.read(_db, "DownloadedMaps");
        if (!_infoDownloadedMaps.equals(_existingDownloadedMaps)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadedMaps(com.renreno.worldcraft.database.maps.DownloadedDbMap).\n"
                  + " Expected:\n" + _infoDownloadedMaps + "\n"
                  + " Found:\n" + _existingDownloadedMaps);
        }
        // FavoriteSkins is held to the same six columns as the other favorites tables.
        final HashMap<String, TableInfo.Column> _columnsFavoriteSkins = new HashMap<String, TableInfo.Column>(6);
        _columnsFavoriteSkins.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteSkins.put("fileUri", new TableInfo.Column("fileUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteSkins.put("previewImgUri", new TableInfo.Column("previewImgUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteSkins.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteSkins.put("categories", new TableInfo.Column("categories", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteSkins.put("savedTimestamp", new TableInfo.Column("savedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteSkins = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteSkins = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteSkins = new TableInfo("FavoriteSkins", _columnsFavoriteSkins, _foreignKeysFavoriteSkins, _indicesFavoriteSkins);
        final TableInfo _existingFavoriteSkins = TableInfo.read(_db, "FavoriteSkins");
        if (!_infoFavoriteSkins.equals(_existingFavoriteSkins)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteSkins(com.renreno.worldcraft.database.skins.DatabaseSkin).\n"
                  + " Expected:\n" + _infoFavoriteSkins + "\n"
                  + " Found:\n" + _existingFavoriteSkins);
        }
        // DownloadedSkins is the last table checked. A failure here still returns the same kind of
        // failed result with its Expected and Found text.
        final HashMap<String, TableInfo.Column> _columnsDownloadedSkins = new HashMap<String, TableInfo.Column>(2);
        _columnsDownloadedSkins.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedSkins.put("localStorageUri", new TableInfo.Column("localStorageUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedSkins = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedSkins = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedSkins = new TableInfo("DownloadedSkins", _columnsDownloadedSkins, _foreignKeysDownloadedSkins, _indicesDownloadedSkins);
        final TableInfo _existingDownloadedSkins = TableInfo.read(_db, "DownloadedSkins");
        if (!_infoDownloadedSkins.equals(_existingDownloadedSkins)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadedSkins(com.renreno.worldcraft.database.skins.DownloadedDbSkin).\n"
                  + " Expected:\n" + _infoDownloadedSkins + "\n"
                  + " Found:\n" + _existingDownloadedSkins);
        }
        // Reached only when all six tables matched, so the open proceeds with no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "71f633498e24365621ab541c0faa1eeb", "c2e650ad188bd21fe0592c36c6201d13");
    // The helper gets the database file name from the configuration, so it opens the same file
    // Room was built for, with the callback above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * The maps of shadow tables and views are empty, as the schema has no FTS tables or views. The
   * six names must match the table names used in queries: a write to FavoriteMaps, for example,
   * notifies only observers of FavoriteMaps.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoriteMods","DownloadedMods","FavoriteMaps","DownloadedMaps","FavoriteSkins","DownloadedSkins");
  }

  /**
   * Deletes every row but keeps the tables and room_master_table, so the schema check still passes
   * on the next open.
   */
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, since six deletes plus a vacuum can block for a
    // long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the whole batch back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FavoriteMods`");
      _db.execSQL("DELETE FROM `DownloadedMods`");
      _db.execSQL("DELETE FROM `FavoriteMaps`");
      _db.execSQL("DELETE FROM `DownloadedMaps`");
      _db.execSQL("DELETE FROM `FavoriteSkins`");
      _db.execSQL("DELETE FROM `DownloadedSkins`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint pushes the write-ahead log into the main file so that the VACUUM below
      // can shrink it. The query's cursor is closed at once, since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite does not allow VACUUM inside a transaction, so it is skipped when the caller
      // already holds an outer transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked creation: the unlocked read serves the common case, and the second null test
   * inside the lock stops two threads from each building a ModDao_Impl.
   */
  @Override
  public ModDao getModDao() {
    if (_modDao != null) {
      return _modDao;
    } else {
      // Every getter locks on this same object, so building one DAO briefly holds up first-time
      // creation of the others.
      synchronized(this) {
        if(_modDao == null) {
          _modDao = new ModDao_Impl(this);
        }
        return _modDao;
      }
    }
  }

  /**
   * Same lazy, once-only creation for the downloaded-mods DAO.
   */
  @Override
  public DownloadedModDao getDownloadedModDao() {
    if (_downloadedModDao != null) {
      return _downloadedModDao;
    } else {
      synchronized(this) {
        if(_downloadedModDao == null) {
          _downloadedModDao = new DownloadedModDao_Impl(this);
        }
        return _downloadedModDao;
      }
    }
  }

  /**
   * Same lazy creation for the map DAO. Every caller gets the one shared instance.
   */
  @Override
  public MapDao getMapDao() {
    if (_mapDao != null) {
      return _mapDao;
    } else {
      synchronized(this) {
        if(_mapDao == null) {
          _mapDao = new MapDao_Impl(this);
        }
        return _mapDao;
      }
    }
  }

  /**
   * Same lazy creation for the downloaded-maps DAO.
   */
  @Override
  public DownloadedMapDao getDownloadedMapDao() {
    if (_downloadedMapDao != null) {
      return _downloadedMapDao;
    } else {
      synchronized(this) {
        if(_downloadedMapDao == null) {
          _downloadedMapDao = new DownloadedMapDao_Impl(this);
        }
        return _downloadedMapDao;
      }
    }
  }

  /**
   * Same lazy creation for the skin DAO.
   */
  @Override
  public SkinDao getSkinDao() {
    if (_skinDao != null) {
      return _skinDao;
    } else {
      synchronized(this) {
        if(_skinDao == null) {
          _skinDao = new SkinDao_Impl(this);
        }
        return _skinDao;
      }
    }
  }

  /**
   * Same lazy creation for the downloaded-skins DAO. After the first call, the volatile read
   * returns it without taking the lock.
   */
  @Override
  public DownloadedSkinDao getDownloadedSkinDao() {
    if (_downloadedSkinDao != null) {
      return _downloadedSkinDao;
    } else {
      synchronized(this) {
        if(_downloadedSkinDao == null) {
          _downloadedSkinDao = new DownloadedSkinDao_Impl(this);
        }
        return _downloadedSkinDao;
      }
    }
  }
}
