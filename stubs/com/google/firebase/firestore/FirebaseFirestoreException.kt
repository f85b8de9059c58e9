// Stand-in for Firestore's FirebaseFirestoreException.
package com.google.firebase.firestore

open class FirebaseFirestoreException(message: String, val code: Code, cause: Throwable? = null) :
    Exception(message, cause) {
    enum class Code { NOT_FOUND, UNAVAILABLE }
}
