/*
 * Declares the Room database holding favorite and downloaded records for mods, maps and skins,
 * with one entity and DAO for each. List<String> fields are converted by Converters. Callers take
 * the shared instance from getDatabase, which builds it on first use and returns that same object
 * afterwards.
 */
package com.renreno.worldcraft.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.renreno.worldcraft.database.maps.DatabaseMap
import com.renreno.worldcraft.database.maps.DownloadedDbMap
import com.renreno.worldcraft.database.maps.DownloadedMapDao
import com.renreno.worldcraft.database.maps.MapDao
import com.renreno.worldcraft.database.mods.DatabaseMod
import com.renreno.worldcraft.database.mods.DownloadedDbMod
import com.renreno.worldcraft.database.mods.DownloadedModDao
import com.renreno.worldcraft.database.mods.ModDao
import com.renreno.worldcraft.database.skins.DatabaseSkin
import com.renreno.worldcraft.database.skins.DownloadedDbSkin
import com.renreno.worldcraft.database.skins.DownloadedSkinDao
import com.renreno.worldcraft.database.skins.SkinDao

/**
 * No migrations or fallback are added to the builder, so raising version makes Room throw when it
 * opens an existing database file.
 */
@Database(
    entities = [DatabaseMod::class, DownloadedDbMod::class, DatabaseMap::class, DownloadedDbMap::class,
        DatabaseSkin::class, DownloadedDbSkin::class],
    version = 13,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class FavoriteDatabase: RoomDatabase() {

    abstract val modDao: ModDao

    abstract val mapDao: MapDao

    abstract val skinDao: SkinDao

    abstract val downloadedModDao: DownloadedModDao

    abstract val downloadedMapDao: DownloadedMapDao

    abstract val downloadedSkinDao: DownloadedSkinDao

    companion object {

        private lateinit var INSTANCE: FavoriteDatabase

        /**
         * The class lock stops two threads from each building a database, and the isInitialized
         * check takes the place of a null check.
         */
        fun getDatabase(context: Context): FavoriteDatabase {
            synchronized(FavoriteDatabase::class) {
                if(!::INSTANCE.isInitialized) {
                    INSTANCE = Room.databaseBuilder(
                        context,
                        FavoriteDatabase::class.java,
                        "favorite_database"
                    ).build()
                }
            }
            return INSTANCE
        }
    }
}
