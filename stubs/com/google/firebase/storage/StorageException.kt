// Stand-in for Cloud Storage's StorageException, the type a failed storage task fails with.
package com.google.firebase.storage

/**
 * Firebase's StorageException also carries an error code, which this stub lacks.
 */
class StorageException internal constructor(message: String, cause: Throwable? = null) : Exception(message, cause)
