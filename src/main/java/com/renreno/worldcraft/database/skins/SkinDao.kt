/*
 * Room DAO for saved skins, with an observable list of all rows and a one-time list of their ids.
 */
package com.renreno.worldcraft.database.skins

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface SkinDao {

    /**
     * The LiveData emits again whenever the skins table changes.
     */
    @Query("SELECT * FROM skins")
    fun getAllSkins() : LiveData<List<DatabaseSkin>>

    /**
     * Runs synchronously and returns a one-time list that is not observed.
     */
    @Query("SELECT id FROM skins")
    fun getSkinsIds() : List<String>

    /**
     * A duplicate id aborts the insert with an exception.
     */
    @Insert()
    fun insert(skin: DatabaseSkin)

    @Delete()
    fun deleteSkin(skin: DatabaseSkin)
}
