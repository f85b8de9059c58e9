/*
 * Builds the favorite-maps list by joining rows from the local map DAO with localized names and
 * descriptions fetched from Firestore for the current language. The translation LiveData starts
 * empty and is filled once by a coroutine, and favMaps merges both sources into McMap objects.
 * Removing a favorite deletes its row through the DAO on the IO dispatcher.
 */
package com.renreno.worldcraft.screens.favorites.maps

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renreno.worldcraft.database.maps.DatabaseMap
import com.renreno.worldcraft.database.maps.MapDao
import com.renreno.worldcraft.domain.McMap
import com.renreno.worldcraft.domain.asDatabaseModel
import com.renreno.worldcraft.i18n.models.MapI18n
import com.renreno.worldcraft.screens.loading.LoadingActivity
import com.renreno.worldcraft.utils.merge
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class FavMapListViewModel(private val favMapDao: MapDao) : ViewModel() {
    private val db = Firebase.firestore
    /**
     * This only builds the query; it is executed in fetchFavI18n.
     */
    private val mapsI18n = db.collectionGroup("maps_i18n").whereEqualTo("language", LoadingActivity.LANG)
    /**
     * It is lazy, but it is first read while favMaps is built, so the fetch starts at construction
     * and runs once per ViewModel.
     */
    private val _mapsI18n: LiveData<Map<String, MapI18n>> by lazy {
        MutableLiveData(emptyMap<String, MapI18n>()).also { data ->
            viewModelScope.launch {
                fetchFavI18n().let { data.postValue(it) }
            }
        }
    }
    private val _favMaps = favMapDao.getAllMaps()
    /**
     * A missing translation, including one not yet fetched, falls back to placeholder texts; every
     * entry is marked favorite because it comes from the favorites DAO.
     */
    val favMaps: LiveData<List<McMap>> = _favMaps.merge(_mapsI18n) { mapsFav, maps18n ->
        mapsFav.map { map ->
            McMap(
                id = map.id,
                name = maps18n[map.id]?.name ?: "Map name",
                description = maps18n[map.id]?.description ?: "Map description",
                fileUri = map.fileUri,
                previewImgUri = map.previewImgUri,
                images = map.images,
                categories = map.categories,
                isFavorite = true
            )
        }
    }

    internal suspend fun fetchFavI18n(): Map<String, MapI18n> {
        return withContext(Dispatchers.IO) {
            try {
                val mapsIds = favMapDao.getMapsIds()
                // Returning early skips the query and keeps first() and last() from throwing on an
                // empty list.
                if (mapsIds.isEmpty()) return@withContext emptyMap()
                // Results are keyed by map_id; documents in the range that are not favorites are
                // never looked up by favMaps.
                Timber.d("Favorite map ids $mapsIds")
                // Fetch translations for the id range spanned by the first and last favorite ids
                mapsI18n.whereGreaterThanOrEqualTo(MAP_ID_FIELD, mapsIds.first())
                    .whereLessThanOrEqualTo(MAP_ID_FIELD, mapsIds.last()).get().await().map { doc ->
                        (doc.getString(MAP_ID_FIELD) ?: "") to doc.toObject(MapI18n::class.java)
                    }.toMap()
            } catch (e: FirebaseFirestoreException) {
                // On a Firestore failure the list still shows, with placeholder texts.
                Timber.e(e, "Error fetching favorite maps i18n")
                emptyMap()
            }
        }
    }

    internal suspend fun removeMapFromDatabase(map: DatabaseMap) {
        withContext(Dispatchers.IO) {
            favMapDao.deleteMap(map)
        }
    }

    /**
     * The returned Job lets a caller join or cancel the deletion.
     */
    fun removeFromFavorite(map: McMap): Job {
        return viewModelScope.launch {
            val databaseMap = map.asDatabaseModel()
            removeMapFromDatabase(databaseMap)
        }
    }

    companion object {
        const val MAP_ID_FIELD = "map_id"
    }
}
