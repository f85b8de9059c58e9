// Stand-in for Cloud Storage's StorageReference, reading objects from the local storage folder.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.firestoreTask
import java.io.File
import java.io.IOException

class StorageReference internal constructor(private val bucket: String, private val path: String) {
    /**
     * Firebase gives an https URL here, but this stub gives a local file Uri.
     */
    val downloadUrl: Task<Uri> get() = firestoreTask { Uri.fromFile(localFile()) }

    fun getFile(destinationFile: File): Task<Long> = firestoreTask {
        try {
            localFile().copyTo(destinationFile, overwrite = true).length()
        } catch (e: IOException) {
            throw StorageException("Could not download $this", e)
        }
    }

    internal fun localFile(): File {
        val root = System.getProperty("storage.root") ?: throw StorageException("Storage is unavailable")
        return File(root, "$bucket/$path").takeIf { it.isFile }
            ?: throw StorageException("Object does not exist at location $this")
    }

    override fun toString() = "gs://$bucket/$path"
}
