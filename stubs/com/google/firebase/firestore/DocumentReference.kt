// Stand-in for Firestore's DocumentReference.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

class DocumentReference internal constructor(private val path: List<String>) {
    val id: String get() = path.last()

    val parent: CollectionReference get() = CollectionReference(path.dropLast(1))

    fun get(): Task<DocumentSnapshot> = firestoreTask {
        DocumentSnapshot(this, loadDatabase().documentsOf(path.dropLast(1))[path])
    }
}
