/*
 * Loads the skin list from the Firestore "skins" collection and the saved favourite ids from the
 * local DAO at the same time, merges them into Skin objects flagged as favourite, and publishes
 * them through skins. Changing activeCategory or filter re-runs the filtering job, which reads the
 * merged list and posts the result. Favourites are added or removed through the DAO on the IO
 * dispatcher.
 */
package com.renreno.worldcraft.screens.skinlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renreno.worldcraft.database.skins.DatabaseSkin
import com.renreno.worldcraft.database.skins.SkinDao
import com.renreno.worldcraft.domain.Skin
import com.renreno.worldcraft.domain.asDatabaseModel
import com.renreno.worldcraft.firebase.SkinCore
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class SkinListViewModel(private val favSkinDao: SkinDao) : ViewModel() {

    private val db: FirebaseFirestore = Firebase.firestore
    private val skinsRef: CollectionReference = db.collection("skins")


    /**
     * Empty until fetchSkins finishes, which then applies the category set so far.
     */
    private var _skinsReady: List<Skin> = emptyList()

    /**
     * Setting this re-runs applyFilter; the value "all" turns category filtering off.
     */
    var activeCategory: String = "all"
        set(value) {
            field = value
            applyFilter()
        }

    private val _skins: MutableLiveData<List<Skin>> = MutableLiveData()
    val skins: LiveData<List<Skin>>
        get() = _skins

    /**
     * Property initializers above run before this block, so _skins and skinsRef already exist when
     * the fetch starts.
     */
    init {
        fetchSkins()
    }

    var filter: String? = null
        set(value) {
            field = value
            applyFilter()
        }

    private var _searchJob: Job? = null


    fun saveToFavorite(skin: Skin) =
        viewModelScope.launch {
            saveSkinToDatabase(skin.asDatabaseModel())
        }


    fun removeFromFavorite(skin: Skin) =
        viewModelScope.launch {
            removeSkinFromDatabase(skin.asDatabaseModel())
        }


    private fun applyFilter() {
        // A newer request cancels the running one, so a stale result is not posted after a fresh
        // one.
        _searchJob?.let {
            it.cancel()
            _searchJob = null
        }
        _searchJob = viewModelScope.launch {
            _skins.postValue(filterCoroutine())
            _searchJob = null
        }
    }

    private fun fetchSkins() =
        viewModelScope.launch {
            // Both loads run concurrently, and the merge waits for both of them.
            val coreDef = async { fetchCore() }
            val favIdsDef = async { fetchFavoriteIds() }

            val core = coreDef.await()
            val ids = favIdsDef.await()

            // Each Firestore document id becomes the skin id; with favourite ids {"b"} and
            // documents "a" and "b", only skin "b" is marked favourite.
            _skinsReady = core.map { Skin(it.key, it.value.fileUri, it.value.previewImgUri, it.value.images, it.value.categories, ids.contains(it.key) ) }
            applyFilter()
        }


    private suspend fun filterCoroutine(): List<Skin> = withContext(Dispatchers.Default) {
        // Category "x" keeps skins whose categories contain "x", so a skin with ["x","y"] stays
        // and one with ["y"] is dropped.
        if (activeCategory != "all")
            _skinsReady.filter { it.categories.contains(activeCategory) }
        else _skinsReady
    }


    private suspend fun fetchCore(): Map<String, SkinCore> = withContext(Dispatchers.IO){
        return@withContext try {
            val query = skinsRef.get().await()
            query.map { it.id to it.toObject(SkinCore::class.java) }.toMap()
        }
        catch(e: FirebaseFirestoreException){
            Timber.e(e, "Error fetching maps core")
            mapOf()
        }
    }


    private suspend fun fetchFavoriteIds(): Set<String> = withContext(Dispatchers.IO){
        // A set keeps the per-skin contains check in the merge cheap.
        return@withContext favSkinDao.getSkinsIds().toSet()
    }


    private suspend fun saveSkinToDatabase(skin: DatabaseSkin) = withContext(Dispatchers.IO){
        favSkinDao.insert(skin)
    }


    private suspend fun removeSkinFromDatabase(skin: DatabaseSkin) = withContext (Dispatchers.IO){
        favSkinDao.deleteSkin(skin)
    }
}
