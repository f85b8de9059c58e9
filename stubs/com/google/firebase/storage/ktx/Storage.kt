// Stand-in for firebase-storage-ktx's Firebase.storage.
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

private val defaultStorage by lazy { FirebaseStorage() }

val Firebase.storage: FirebaseStorage get() = defaultStorage
