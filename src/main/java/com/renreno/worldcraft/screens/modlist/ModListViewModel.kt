/*
 * Loads mod listings from Firestore and a local favorites table, merges them into one list and
 * publishes a filtered view of it through LiveData. On creation three fetches run in parallel:
 * core mod documents, translated texts for the current language, and saved favorite ids. Results
 * are joined by mod id. Each change to the search text or category relaunches one filtering job on
 * the merged list, cancelling the previous job. Favorite saves and removals write to the DAO in
 * their own jobs and do not change the merged list.
 */
package com.renreno.worldcraft.screens.modlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renreno.worldcraft.database.mods.DatabaseMod
import com.renreno.worldcraft.database.mods.ModDao
import com.renreno.worldcraft.domain.Mod
import com.renreno.worldcraft.domain.asDatabaseModel
import com.renreno.worldcraft.firebase.ModCore
import com.renreno.worldcraft.i18n.models.ModI18n
import com.renreno.worldcraft.screens.loading.LoadingActivity
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.firestore.ktx.toObject
import com.google.firebase.ktx.Firebase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

import timber.log.Timber

class ModListViewModel(private val favModDao: ModDao) : ViewModel() {

    private val db = Firebase.firestore
    private val modsRef = db.collection("mods")
    /**
     * A collection group query matches every subcollection named "mods_i18n", keeping documents
     * whose language field equals LoadingActivity.LANG as read when this view model is built.
     */
    private val modsI18nRef = db.collectionGroup("mods_i18n")
        .whereEqualTo("language", LoadingActivity.LANG)

    /**
     * Holds the running filter job so a newer filter can cancel it; the job resets it to null
     * after posting its result.
     */
    private var _searchJob: Job? = null
    /**
     * Empty until fetchMods finishes, which then applies the filter and category set so far.
     */
    private var _modsMerged: List<Mod> = emptyList()

    /**
     * Every assignment reruns the filter, even one that repeats the current value.
     */
    var filter: String? = null
        set(value) {
            field = value
            applyFilter()
        }

    var activeCategory = "all"
        set(value) {
            field = value
            applyFilter()
        }

    private val _mods = MutableLiveData<List<Mod>>()
    val mods: LiveData<List<Mod>> get() = _mods

    /**
     * This block runs after the property initializers declared above it, including _mods.
     */
    init {
        fetchMods()
    }

    fun saveToFavorite(mod: Mod): Job {
        return viewModelScope.launch {
            saveModToDatabase(mod.asDatabaseModel())
        }
    }

    fun removeFromFavorite(mod: Mod): Job {
        return viewModelScope.launch {
            removeModFromDatabase(mod.asDatabaseModel())
        }
    }

    private fun applyFilter() {
        // Cancelling first keeps an earlier, slower filter from posting its list after a newer
        // one.
        _searchJob?.cancel()
        _searchJob = viewModelScope.launch {
            _mods.postValue(filterCoroutine())
            _searchJob = null
        }
    }

    private fun fetchMods() = viewModelScope.launch {
        val deferredMods = async { fetchCore() }
        val deferredTranslations = async { fetchI18n() }
        val deferredSavedIds = async { fetchFavoriteIds() }

        val core = deferredMods.await()
        val i18n = deferredTranslations.await()
        val savedIds = deferredSavedIds.await()

        // Each core entry takes its name and description from the translation with the same id,
        // with placeholder text when none exists; translations with no core document are dropped.
        // Example: core {a, b}, translations {a}, favorites {b} gives a with its translated name,
        // not favorite, and b named "Mod name", favorite.
        _modsMerged = core.map { (id, coreModel) ->
            i18n[id].let { modI18n ->
                Mod(
                    name = modI18n?.name ?: "Mod name",
                    description = modI18n?.description ?: "Mod description.",
                    id = id,
                    fileUri = coreModel.fileUri,
                    previewImgUri = coreModel.previewImgUri,
                    images = coreModel.images,
                    categories = coreModel.categories,
                    isFavorite = savedIds.contains(id)
                )
            }
        }
        // Filtering here applies any filter or category set before the fetch finished.
        applyFilter()
    }

    /**
     * Text matching ignores case and checks name or description; a category other than "all" also
     * requires it in the mod's categories. Example: filter "cave" with category "tools" keeps a
     * tools mod whose description contains "Cave". An empty filter string matches every mod.
     */
    private suspend fun filterCoroutine(): List<Mod> = withContext(Dispatchers.Default) {
        return@withContext when (activeCategory) {
            "all" -> {
                if (filter == null) _modsMerged
                else _modsMerged.filter { mod ->
                    mod.name.contains(filter!!, true) || mod.description.contains(filter!!, true)
                }
            }
            else -> {
                if (filter == null) _modsMerged.filter { mod -> mod.categories.contains(activeCategory) }
                else _modsMerged.filter { mod ->
                    (mod.categories.contains(activeCategory)) &&
                            (mod.name.contains(filter!!, true) || mod.description.contains(
                                filter!!,
                                true
                            ))
                }
            }
        }
    }

    private suspend fun fetchCore(): Map<String, ModCore> = withContext(Dispatchers.IO) {
        try {
            return@withContext modsRef
                .get()
                .await()
                .map { documentSnapshot -> documentSnapshot.id to documentSnapshot.toObject<ModCore>() }
                .toMap()
        } catch (e: FirebaseFirestoreException) {
            Timber.e(e, "Error fetching mods core")
            // Only Firestore exceptions are caught; the merged list then comes out empty.
            return@withContext mapOf()
        }
    }

    private suspend fun fetchI18n(): Map<String, ModI18n> = withContext(Dispatchers.IO) {
        try {
            return@withContext modsI18nRef
                .get()
                .await()
                .map { document ->
                    val id = document.reference.parent.parent!!.id // modId
                    id to document.toObject<ModI18n>()
                }
                .toMap()
        } catch (e: FirebaseFirestoreException) {
            Timber.e(e, "Error fetching mods core")
            return@withContext mapOf()
        }
    }

    private suspend fun fetchFavoriteIds() = withContext(Dispatchers.IO) {
        // A set makes the per-mod favorite check in fetchMods a constant-time lookup.
        favModDao.getModsIds().toSet()
    }

    private suspend fun saveModToDatabase(mod: DatabaseMod) {
        return withContext(Dispatchers.IO) {
            favModDao.insert(mod)
        }
    }

    private suspend fun removeModFromDatabase(mod: DatabaseMod) {
        return withContext(Dispatchers.IO) {
            favModDao.deleteMod(mod)
        }
    }
}
