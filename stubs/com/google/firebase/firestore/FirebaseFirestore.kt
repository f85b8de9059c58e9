// Stand-in for Cloud Firestore's FirebaseFirestore; the database is the JSON file named by system property "firestore.data".
// Shape: {"collection": {"docId": {"field": value, ..., "__collections": {"subcollection": {"docId": {...}}}}}}
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class FirebaseFirestore internal constructor() {
    /**
     * Firestore rejects a path with an even number of segments, but this stub splits the path
     * without that check.
     */
    fun collection(collectionPath: String) = CollectionReference(collectionPath.split('/'))

    fun collectionGroup(collectionId: String) = Query({ it.documentsInGroup(collectionId) }, emptyList())
}

private const val SUBCOLLECTIONS = "__collections"

internal fun loadDatabase(): JsonObject {
    val path = System.getProperty("firestore.data")
        ?: throw FirebaseFirestoreException("Firestore is unavailable")
    return try {
        File(path).reader().use { JsonParser.parseReader(it).asJsonObject }
    } catch (e: Exception) {
        throw FirebaseFirestoreException("Firestore is unavailable", e)
    }
}

internal fun <T : Any> firestoreTask(block: () -> T): Task<T> = try {
    // The task is already complete when it is returned, whereas Firestore's tasks complete later.
    Tasks.forResult(block())
} catch (e: Exception) {
    Tasks.forException(e)
}

/** Documents (by path) of the collection at [path] in this collections object. */
internal fun JsonObject.documentsOf(path: List<String>): Map<List<String>, JsonObject> {
    var docs = getAsJsonObject(path[0]) ?: return emptyMap()
    for (i in 1 until path.size step 2) {
        docs = docs.getAsJsonObject(path[i])?.getAsJsonObject(SUBCOLLECTIONS)?.getAsJsonObject(path[i + 1])
            ?: return emptyMap()
    }
    return docs.entrySet().associate { (id, doc) -> path + id to doc.asJsonObject }
}

internal fun JsonObject.documentsInGroup(collectionId: String, prefix: List<String> = emptyList()): Map<List<String>, JsonObject> {
    val found = mutableMapOf<List<String>, JsonObject>()
    for ((name, docs) in entrySet()) {
        for ((id, doc) in docs.asJsonObject.entrySet()) {
            val path = prefix + name + id
            if (name == collectionId) found[path] = doc.asJsonObject
            doc.asJsonObject.getAsJsonObject(SUBCOLLECTIONS)?.let { found += it.documentsInGroup(collectionId, path) }
        }
    }
    return found
}
