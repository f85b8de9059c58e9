/*
 * Holds a mod's localized name and description, both possibly null.
 */
package com.renreno.worldcraft.i18n.models

import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class ModI18n(
    var name: String? = null,
    var description: String? = null,
)
