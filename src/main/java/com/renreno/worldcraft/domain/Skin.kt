/*
 * Holds a parcelable skin record and converts it into the DatabaseSkin entity used for storage.
 */
package com.renreno.worldcraft.domain

import android.os.Parcelable
import com.renreno.worldcraft.database.skins.DatabaseSkin
import kotlinx.parcelize.Parcelize

@Parcelize
data class Skin(val id: String,
                val fileUri: String?,
                val previewImgUri: String?,
                val images: List<String>,
                val categories: List<String>,
                var isFavorite: Boolean=false) : Parcelable

/**
 * Copies all fields except isFavorite, so this conversion drops the favorite flag.
 */
fun Skin.asDatabaseModel() : DatabaseSkin{
    return DatabaseSkin (
        id=id,
        fileUri=fileUri,
        previewImgUri=previewImgUri,
        images=images,
        categories=categories
    )
}
