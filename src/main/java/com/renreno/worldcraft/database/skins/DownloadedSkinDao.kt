/*
 * Room DAO that inserts, deletes and looks up downloaded skins by id.
 */
package com.renreno.worldcraft.database.skins

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface DownloadedSkinDao {
    /**
     * Uses Room's default ABORT conflict strategy, so inserting an id that is already present
     * throws.
     */
    @Insert
    fun insert(map: DownloadedDbSkin)

    @Delete
    fun deleteSkin(skin: DownloadedDbSkin)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM downloaded_skins WHERE id = :id")
    fun getSkin(id: String) : DownloadedDbSkin?
}
