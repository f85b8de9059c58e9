/*
 * Loads localized category labels for mods, maps and skins from the Firestore collection
 * "i18n_general" and exposes each as a LiveData list of key/label pairs. getI18n creates one
 * shared instance under a lock, and building it starts the fetch at once. Until the fetch
 * succeeds, every list stays empty. On success, each list begins with the "all" entry and is
 * followed by that document's entries. On failure, the error is only logged.
 */
package com.renreno.worldcraft.i18n

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.renreno.worldcraft.R
import com.renreno.worldcraft.i18n.models.CategoriesI18n
import com.renreno.worldcraft.screens.loading.LoadingActivity
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

import timber.log.Timber

class I18n private constructor(context: Context) {
    /**
     * LANG is read once, when the single instance is built, so later changes to it never switch
     * documents.
     */
    private val i18nRef = Firebase.firestore.collection("i18n_general").document(LoadingActivity.LANG)

    /**
     * Starting with an empty list gives observers a non-null value before the fetch completes.
     */
    private val _modCategories = MutableLiveData<List<Pair<String, String>>>(emptyList())
    val modCategories: LiveData<List<Pair<String, String>>> get() = _modCategories
    private val _mapCategories = MutableLiveData<List<Pair<String, String>>>(emptyList())
    val mapCategories: LiveData<List<Pair<String, String>>> get() = _mapCategories
    private val _skinCategories = MutableLiveData<List<Pair<String, String>>>(emptyList())
    val skinCategories: LiveData<List<Pair<String, String>>> get() = _skinCategories

    companion object {
        const val CATEGORY_ALL_KEY = "all"

        private lateinit var INSTANCE: I18n

        /**
         * The first call builds the instance and starts the fetch. Later calls return that
         * instance and ignore their context.
         */
        fun getI18n(context: Context): I18n {
            synchronized(I18n::class) {
                if (!::INSTANCE.isInitialized) {
                    INSTANCE = I18n(context)
                }
                return INSTANCE
            }
        }
    }

    init {
        i18nRef.get()
            .addOnSuccessListener {
                val firstItem = CATEGORY_ALL_KEY to context.resources.getString(R.string.search_category_all)
                val modCategories = mutableListOf(firstItem)
                val mapCategories = mutableListOf(firstItem)
                val skinCategories = mutableListOf(firstItem)
                // toObject returns null when the document does not exist, leaving each list with
                // only the "all" entry.
                val categories = it.toObject(CategoriesI18n::class.java)
                if (categories != null) {
                    modCategories.addAll(categories.mods.toList())
                    mapCategories.addAll(categories.maps.toList())
                    skinCategories.addAll(categories.skins.toList())
                }

                // postValue may be called from any thread and delivers the value on the main
                // thread.
                _modCategories.postValue(modCategories)
                _mapCategories.postValue(mapCategories)
                _skinCategories.postValue(skinCategories)
            }
            .addOnFailureListener {
                // No retry follows, so the lists keep their empty initial values.
                Timber.e(it, "Error fetching categories")
            }
    }
}
