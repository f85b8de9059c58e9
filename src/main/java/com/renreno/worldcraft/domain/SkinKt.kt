@file:JvmName("SkinKt")

package com.renreno.worldcraft.domain

import com.renreno.worldcraft.database.skins.DatabaseSkin

/**
 * isFavorite is not passed on, so the favorite flag never reaches DatabaseSkin.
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
