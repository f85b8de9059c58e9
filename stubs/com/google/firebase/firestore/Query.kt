// Stand-in for Firestore's Query: filters the documents read from the local database file.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

open class Query internal constructor(
    private val source: (JsonObject) -> Map<List<String>, JsonObject>,
    private val filters: List<(JsonObject) -> Boolean>,
) {
    /**
     * A null value matches no document here, whereas Firestore matches documents whose field holds
     * null.
     */
    fun whereEqualTo(field: String, value: Any?) = where(field, value) { it == 0 }

    fun whereGreaterThanOrEqualTo(field: String, value: Any) = where(field, value) { it >= 0 }

    fun whereLessThanOrEqualTo(field: String, value: Any) = where(field, value) { it <= 0 }

    fun get(): Task<QuerySnapshot> = firestoreTask {
        QuerySnapshot(source(loadDatabase())
            .filter { (_, doc) -> filters.all { it(doc) } }
            .toSortedMap(compareBy { it.joinToString("/") })
            .map { (path, doc) -> QueryDocumentSnapshot(DocumentReference(path), doc) })
    }

    private fun where(field: String, value: Any?, test: (Int) -> Boolean) =
        Query(source, filters + { doc -> compare(doc.get(field), value)?.let(test) ?: false })

    private fun compare(element: JsonElement?, value: Any?): Int? {
        val p = element as? JsonPrimitive ?: return null
        return when {
            p.isNumber && value is Number -> p.asDouble.compareTo(value.toDouble())
            p.isString && value is String -> p.asString.compareTo(value)
            p.isBoolean && value is Boolean -> p.asBoolean.compareTo(value)
            else -> null
        }
    }
}
