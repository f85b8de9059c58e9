/*
 * Room entity linking a skin id to its local storage URI.
 */
package com.renreno.worldcraft.database.skins

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "downloaded_skins")
data class DownloadedDbSkin(
    @PrimaryKey val id : String,
    val localStorageUri : String
)
