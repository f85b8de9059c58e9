/*
 * Room DAO for downloaded_maps: insert overwrites any existing row with the same id, and getMap
 * returns null when no row matches.
 */
package com.renreno.worldcraft.database.maps

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DownloadedMapDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(map: DownloadedDbMap)

    @Delete
    fun deleteMap(map: DownloadedDbMap)

    @Query("SELECT * FROM downloaded_maps WHERE id = :id")
    fun getMap(id: String): DownloadedDbMap?
}
