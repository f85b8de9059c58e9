package com.renreno.worldcraft.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a Skin can travel in an Intent or Bundle; isFavorite defaults to false.
 */
@Parcelize
data class Skin(val id: String,
                val fileUri: String?,
                val previewImgUri: String?,
                val images: List<String>,
                val categories: List<String>,
                var isFavorite: Boolean=false) : Parcelable
