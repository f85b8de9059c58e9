/*
 * Room DAO for the mods table, where insert replaces a row with the same id. getAllMods returns
 * LiveData that Room refreshes whenever the table changes, while getModsIds runs once,
 * synchronously.
 */
package com.renreno.worldcraft.database.mods

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ModDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(mod: DatabaseMod)

    @Delete
    fun deleteMod(mod: DatabaseMod)

    @Query("SELECT * FROM mods")
    fun getAllMods(): LiveData<List<DatabaseMod>>

    @Query("SELECT id FROM mods")
    fun getModsIds(): List<String>
}
