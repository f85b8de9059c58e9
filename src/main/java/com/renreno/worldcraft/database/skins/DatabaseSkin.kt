/*
 * Room entity for a saved skin, keyed by id, whose savedTimestamp defaults to when the object is
 * created.
 */
package com.renreno.worldcraft.database.skins

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "skins")
data class DatabaseSkin(
    @PrimaryKey
    val id : String,
    val fileUri: String?,
    val previewImgUri: String?,
    val images : List<String>,
    val categories : List<String>,
    val savedTimestamp : Long = System.currentTimeMillis()
)
