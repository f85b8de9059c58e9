/*
 * Room DAO for the maps table, where insert replaces a row with the same id. getAllMaps returns
 * LiveData that Room refreshes whenever the table changes, while getMapsIds runs once,
 * synchronously.
 */
package com.renreno.worldcraft.database.maps

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MapDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(map: DatabaseMap)

    @Delete
    fun deleteMap(map: DatabaseMap)

    @Query("SELECT * FROM maps")
    fun getAllMaps(): LiveData<List<DatabaseMap>>

    @Query("SELECT id FROM maps")
    fun getMapsIds(): List<String>
}
