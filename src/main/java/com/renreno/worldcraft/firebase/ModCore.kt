/*
 * Describes a mod document read from Firestore, binding file_location and preview_img_location to
 * the Kotlin property names.
 */
package com.renreno.worldcraft.firebase

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

/**
 * Because every parameter has a default, there is a no-argument constructor for Firestore, and
 * unknown keys are skipped.
 */
@IgnoreExtraProperties
data class ModCore( @get:PropertyName("file_location")@PropertyName("file_location")
                val fileUri: String?=null,
                @get:PropertyName("preview_img_location")@PropertyName("preview_img_location")
                val previewImgUri: String?=null,
                val images: List<String> =emptyList(),
                val categories: List<String> =emptyList(),
                ) {}
