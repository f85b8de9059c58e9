// Stand-in for firebase-firestore-ktx: Firebase.firestore and the reified toObject helpers.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QueryDocumentSnapshot
import com.google.firebase.ktx.Firebase

private val defaultFirestore by lazy { FirebaseFirestore() }

val Firebase.firestore: FirebaseFirestore get() = defaultFirestore

inline fun <reified T : Any> DocumentSnapshot.toObject(): T? = toObject(T::class.java)

inline fun <reified T : Any> QueryDocumentSnapshot.toObject(): T = toObject(T::class.java)
