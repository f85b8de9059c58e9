@file:JvmName("ModKt")

package com.renreno.worldcraft.domain

import com.renreno.worldcraft.database.mods.DatabaseMod

/**
 * Name, description and isFavorite are not carried into DatabaseMod.
 */
fun Mod.asDatabaseModel(): DatabaseMod {
    return DatabaseMod(
        id = id,
        fileUri = fileUri,
        previewImgUri = previewImgUri,
        images = images,
        categories = categories
    )
}
