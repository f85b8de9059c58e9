// Stand-in for Cloud Storage's StorageException; a FirebaseFirestoreException here because the app's callers catch only that type.
package com.google.firebase.storage

import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.FirebaseFirestoreException.Code

class StorageException internal constructor(message: String, code: Code, cause: Throwable? = null) :
    FirebaseFirestoreException(message, code, cause)
