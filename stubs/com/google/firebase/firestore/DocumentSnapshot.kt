// Stand-in for Firestore's DocumentSnapshot.
package com.google.firebase.firestore

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

open class DocumentSnapshot internal constructor(val reference: DocumentReference, private val data: JsonObject?) {
    val id: String get() = reference.id

    fun exists() = data != null

    /**
     * A field holding a non-string value gives null here, where Firestore throws a
     * RuntimeException.
     */
    fun getString(field: String): String? = (data?.get(field) as? JsonPrimitive)?.takeIf { it.isString }?.asString

    open fun <T> toObject(valueType: Class<T>): T? = data?.let { CustomClassMapper.toBean(it, valueType) }
}
