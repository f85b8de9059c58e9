/*
 * Maps the three category fields of a Firestore document, each from category key to localized
 * label, to properties. Missing fields become empty maps, and unknown fields are ignored.
 */
package com.renreno.worldcraft.i18n.models

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

@IgnoreExtraProperties
data class CategoriesI18n(
    @field:PropertyName("categories_mods") @get:PropertyName("categories_mods") val mods: Map<String, String> = mapOf(),
    @field:PropertyName("categories_maps") @get:PropertyName("categories_maps") val maps: Map<String, String> = mapOf(),
    @field:PropertyName("categories_skins") @get:PropertyName("categories_skins") val skins: Map<String, String> = mapOf(),
)
