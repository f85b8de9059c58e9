// Stand-in for Firestore's FirebaseFirestoreException.
package com.google.firebase.firestore

/**
 * Firestore's exception also carries a status code, which this stub lacks.
 */
class FirebaseFirestoreException(message: String, cause: Throwable? = null) : Exception(message, cause)
