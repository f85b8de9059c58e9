/*
 * Room row for downloaded_maps that pairs a map id with its local storage URI.
 */
package com.renreno.worldcraft.database.maps

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "downloaded_maps")
data class DownloadedDbMap(
    @PrimaryKey
    val id: String,
    val localStorageUri: String
)
