/*
 * Loads the map catalogue from Firestore, merges it with translated text and the favorite ids
 * stored in the local DAO, and exposes a filtered list as LiveData. Construction starts fetchMaps,
 * which runs three fetches in parallel, builds the merged list and then calls applyFilter. Setting
 * filter or activeCategory also calls applyFilter, which cancels any pending filter job and posts
 * a new result computed from the merged list. Saving or removing a favorite writes only to the DAO
 * and leaves the merged list and its isFavorite flags unchanged.
 */
package com.renreno.worldcraft.screens.maplist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renreno.worldcraft.database.maps.DatabaseMap
import com.renreno.worldcraft.database.maps.MapDao
import com.renreno.worldcraft.domain.McMap
import com.renreno.worldcraft.domain.asDatabaseModel
import com.renreno.worldcraft.firebase.MapCore
import com.renreno.worldcraft.i18n.models.MapI18n
import com.renreno.worldcraft.screens.loading.LoadingActivity
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.firestore.ktx.toObject
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class MapListViewModel(private val favMapDao: MapDao) : ViewModel() {

    private val db = Firebase.firestore
    private val mapsRef = db.collection("maps")
    /**
     * Matches documents in every subcollection named maps_i18n whose language field equals
     * LoadingActivity.LANG; the query is built once, when the view model is created.
     */
    private val mapsI18nRef = db.collectionGroup("maps_i18n").whereEqualTo("language", LoadingActivity.LANG)

    /* ---------------- LIVE MAPS ---------------- */
    private val _maps = MutableLiveData<List<McMap>>()
    val maps: LiveData<List<McMap>>
        get() = _maps
    /**
     * Holds the running filter job so that a newer request can cancel it; the job sets it back to
     * null after posting.
     */
    private var _searchJob: Job? = null
    /**
     * Empty until fetchMaps finishes, which then applies the filter and category set so far.
     */
    private var _mapsMerged: List<McMap> = emptyList()

    /* ---------------- FILTER & CATEGORY ---------------- */
    var filter: String? = null
        set(value) {
            field = value
            applyFilter()
        }

    /**
     * "all" means no category restriction; any other value keeps only maps whose categories
     * contain it.
     */
    var activeCategory: String = "all"
        set(value) {
            field = value
            applyFilter()
        }

    /**
     * Until the fetch completes, any filter change posts an empty list, because _mapsMerged is
     * still empty.
     */
    init {
        fetchMaps()
    }

    /**
     * Save to favorites
     */
    fun saveToFavorite(map: McMap) = viewModelScope.launch {
        saveMapToDatabase(map.asDatabaseModel())
    }

    /**
     * Remove from favorites
     */
    fun removeFromFavorite(map: McMap) = viewModelScope.launch {
        removeMapFromDatabase(map.asDatabaseModel())
    }

    /**
     * (Re)Apply filter based on search and category.
     */
    private fun applyFilter() {
        // Cancelling the previous job stops an older filter run from posting its list after a
        // newer one.
        _searchJob?.cancel()
        _searchJob = viewModelScope.launch {
            _maps.postValue(filterCoroutine())
            _searchJob = null
        }
    }

    /**
     * Get all maps
     */
    private fun fetchMaps() = viewModelScope.launch {
        // The three sources load at the same time. fetchCore and fetchI18n return an empty map on
        // a FirebaseFirestoreException, so a failure in one of them does not stop the merge.
        val coreDef = async { fetchCore() }
        val i18nDef = async { fetchI18n() }
        val favIdsDef = async { fetchFavoriteIds() }

        val coreMap = coreDef.await()
        val i18nMap = i18nDef.await()
        val favoriteMapsIds = favIdsDef.await()

        // Only ids present in the core data become maps, so translations with no core entry are
        // dropped. A map with no translation gets placeholder text, and isFavorite is true when
        // its id is in the DAO's id set.
        _mapsMerged = coreMap.map { (id, mapCore) ->
            McMap(
                id = id,
                name = i18nMap[id]?.name ?: "Map name",
                description = i18nMap[id]?.description ?: "Map description.",
                fileUri = mapCore.fileUri,
                previewImgUri = mapCore.previewImgUri,
                images = mapCore.images,
                categories = mapCore.categories,
                isFavorite = favoriteMapsIds.contains(id)
            )
        }
        applyFilter()
    }

    /**
     * Filter maps
     */
    private suspend fun filterCoroutine(): List<McMap> = withContext(Dispatchers.Default) {
        // Reading both properties once gives a single consistent pair for this whole filtering
        // pass.
        val query = filter
        val cat = activeCategory

        when {
            // For example, with category "x" and query "cave", a map stays only if it is in "x"
            // and its name or description contains "cave", ignoring case. An empty query matches
            // every map.
            cat != "all" && query != null -> _mapsMerged.filter {
                it -> it.categories.contains(cat) && (it.name.contains(query, true) || it.description.contains(query, true))
            }
            cat != "all" -> _mapsMerged.filter { cat in it.categories }
            query != null -> _mapsMerged.filter { it.name.contains(query, true) || it.description.contains(query, true)}
            else -> _mapsMerged
        }
    }

    /**
     * Fetch maps core data
     */
    private suspend fun fetchCore(): Map<String, MapCore> =
        withContext(Dispatchers.IO) {
            try {
                val snapshot = mapsRef.get().await()
                snapshot.associate { map ->
                    map.id to map.toObject<MapCore>()
                }
            } catch (e: FirebaseFirestoreException) {
                Timber.e(e, "Error fetching maps core")
                emptyMap()
            }
        }

    /**
     * Fetch maps I18N data
     */
    private suspend fun fetchI18n(): Map<String, MapI18n> =
        withContext(Dispatchers.IO) {
            try {
                val docSnapshots = mapsI18nRef.get().await()

                docSnapshots.associate { map ->
                    val mapID = map.reference.parent.parent!!.id
                    mapID to map.toObject<MapI18n>()
                }
            } catch (e: FirebaseFirestoreException) {
                Timber.e(e, "Error fetching maps core")
                emptyMap()
            }
        }

    /**
     * Get favorite maps
     */
    private suspend fun fetchFavoriteIds(): Set<String> =
        withContext(Dispatchers.IO) {
            // A set keeps the per-map contains check in fetchMaps cheap.
            favMapDao.getMapsIds().toSet()
        }

    /**
     * Save map to database
     */
    private suspend fun saveMapToDatabase(map: DatabaseMap) =
        withContext(Dispatchers.IO) { favMapDao.insert(map) }

    /**
     * Remove map from database
     */
    private suspend fun removeMapFromDatabase(map: DatabaseMap) =
        withContext(Dispatchers.IO) { favMapDao.deleteMap(map) }
}
