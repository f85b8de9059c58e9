/*
 * Room row for downloaded_mods that pairs a mod id with its local storage URI.
 */
package com.renreno.worldcraft.database.mods

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "downloaded_mods")
data class DownloadedDbMod(
    @PrimaryKey val id: String,
    val localStorageUri: String
)
