@file:JvmName("McMapKt")

package com.renreno.worldcraft.domain

import com.renreno.worldcraft.database.maps.DatabaseMap

/**
 * Name, description and isFavorite are not carried into DatabaseMap.
 */
fun McMap.asDatabaseModel(): DatabaseMap {
    return DatabaseMap(
        id = id,
        fileUri = fileUri,
        previewImgUri = previewImgUri,
        images = images,
        categories = categories
    )
}
