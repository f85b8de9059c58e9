/*
 * Room entity for the mods table, keyed by id; savedTimestamp defaults to epoch milliseconds when
 * the object is constructed.
 */
package com.renreno.worldcraft.database.mods

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "mods")
data class DatabaseMod(
    @PrimaryKey val id: String,
    val fileUri: String?,
    val previewImgUri: String?,
    val images: List<String>,
    val categories: List<String>,
    val savedTimestamp: Long = System.currentTimeMillis()
)
