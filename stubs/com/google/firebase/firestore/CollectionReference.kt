// Stand-in for Firestore's CollectionReference.
package com.google.firebase.firestore

class CollectionReference internal constructor(private val path: List<String>) :
    Query({ it.documentsOf(path) }, emptyList()) {
    val parent: DocumentReference?
        get() = if (path.size > 1) DocumentReference(path.dropLast(1)) else null

    // Paths go unchecked, unlike the library's.
    fun document(documentPath: String) = DocumentReference(path + documentPath.split('/'))
}
