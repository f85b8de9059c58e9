// Stand-in for Firestore's QuerySnapshot.
package com.google.firebase.firestore

/**
 * Firestore's QuerySnapshot also offers documents, size() and isEmpty(), which this stub lacks.
 */
class QuerySnapshot internal constructor(private val documents: List<QueryDocumentSnapshot>) :
    Iterable<QueryDocumentSnapshot> {
    override fun iterator() = documents.iterator()
}
