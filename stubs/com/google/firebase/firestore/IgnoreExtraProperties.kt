// Stand-in for Firestore's IgnoreExtraProperties annotation (extra fields are always ignored here).
package com.google.firebase.firestore

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class IgnoreExtraProperties
