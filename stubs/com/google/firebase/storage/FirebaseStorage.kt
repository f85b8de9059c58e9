// Stand-in for Cloud Storage's FirebaseStorage; gs://BUCKET/PATH is the file <system property "storage.root">/BUCKET/PATH.
package com.google.firebase.storage

class FirebaseStorage internal constructor() {
    fun getReferenceFromUrl(fullUrl: String): StorageReference {
        val location = fullUrl.removePrefix("gs://")
        require(location != fullUrl && '/' in location) { "The storage Uri could not be parsed." }
        return StorageReference(location.substringBefore('/'), location.substringAfter('/'))
    }
}
