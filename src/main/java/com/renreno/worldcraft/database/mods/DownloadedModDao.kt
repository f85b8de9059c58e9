/*
 * Room DAO for downloaded_mods: insert overwrites any existing row with the same id, and getMod
 * returns null when no row matches.
 */
package com.renreno.worldcraft.database.mods

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DownloadedModDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(mod: DownloadedDbMod)

    @Delete
    fun deleteMod(mod: DownloadedDbMod)

    @Query("SELECT * FROM downloaded_mods WHERE id = :id")
    fun getMod(id: String): DownloadedDbMod?
}
