// Stand-in for Firestore's QueryDocumentSnapshot (always exists, so toObject is non-null).
package com.google.firebase.firestore

import com.google.gson.JsonObject

class QueryDocumentSnapshot internal constructor(reference: DocumentReference, data: JsonObject) :
    DocumentSnapshot(reference, data) {
    override fun <T> toObject(valueType: Class<T>): T = super.toObject(valueType)!!
}
