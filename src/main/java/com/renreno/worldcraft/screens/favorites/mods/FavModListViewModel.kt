/*
 * Builds the favorites list by joining favorite mods stored in the local database with localized
 * names and descriptions from Firestore. The DAO's live rows and a lazily fetched translation map
 * are merged, and each combination is mapped to Mod objects that are always marked as favorites.
 * Translations are fetched once, from the mods_i18n collection group filtered to the app language
 * and to the range of favorite ids. Removals run as DAO deletes on the IO dispatcher, and the new
 * rows come back through getAllMods.
 */
package com.renreno.worldcraft.screens.favorites.mods

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renreno.worldcraft.database.mods.DatabaseMod
import com.renreno.worldcraft.database.mods.ModDao
import com.renreno.worldcraft.domain.Mod
import com.renreno.worldcraft.domain.asDatabaseModel
import com.renreno.worldcraft.i18n.models.ModI18n
import com.renreno.worldcraft.screens.loading.LoadingActivity
import com.renreno.worldcraft.utils.merge
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class FavModListViewModel(private val favModDao: ModDao) : ViewModel() {
    private val db: FirebaseFirestore = Firebase.firestore
    /**
     * This query searches every collection named mods_i18n, not just one.
     */
    private val modsI18nRef = db.collectionGroup("mods_i18n")
        .whereEqualTo("language", LoadingActivity.LANG)

    // Fetched once, on first access
    private val _modsI18n: LiveData<Map<String, ModI18n>> by lazy {
        // Starts as an empty map, so every lookup below falls back to placeholder text until the
        // fetch posts its result.
        val mutable = MutableLiveData<Map<String, ModI18n>>(emptyMap())
        viewModelScope.launch {
            mutable.postValue(fetchFavI18n())
        }
        mutable
    }

    private val _favMods = favModDao.getAllMods()
    /**
     * For example, a favorite with id "a" and no translation keyed "a" gets "Mod name" and "Mod
     * description"; all other fields are copied from the database row.
     */
    val favMods = _favMods.merge(_modsI18n) { modsFav, mods18n ->
        modsFav.map { m ->
            Mod(
                m.id,
                mods18n[m.id]?.name ?: "Mod name",
                mods18n[m.id]?.description ?: "Mod description",
                m.fileUri,
                m.previewImgUri,
                m.images,
                m.categories,
                true
            )
        }
    }

    fun removeFromFavorite(mod: Mod) = viewModelScope.launch { removeModFromDatabase(mod.asDatabaseModel()) }

    private suspend fun fetchFavI18n() = withContext(Dispatchers.IO) {
        try {
            val ids = favModDao.getModsIds()
            // Returning early also keeps first() and last() below from throwing on an empty list.
            if (ids.isEmpty()) return@withContext emptyMap<String, ModI18n>()
            Timber.d("Favorite ids $ids")
            // The range bounds come from the first and last ids in the order getModsIds returns
            // them, so other ids that fall between them can also match.
            val query = modsI18nRef
                .whereGreaterThanOrEqualTo(MOD_ID_FIELD, ids.first())
                .whereLessThanOrEqualTo(MOD_ID_FIELD, ids.last())
            // Keyed by the mod_id field, with "" for documents lacking it; if two documents share
            // an id, associate keeps the last one.
            query.get().await().associate {
                (it.getString(MOD_ID_FIELD) ?: "") to it.toObject(ModI18n::class.java)
            }
        } catch (e: FirebaseFirestoreException) {
            Timber.e(e, "Error fetching favorite mods i18n")
            emptyMap()
        }
    }

    /**
     * Runs the delete on the IO dispatcher so it stays off the main thread.
     */
    private suspend fun removeModFromDatabase(mod: DatabaseMod) = withContext(Dispatchers.IO) {
        favModDao.deleteMod(mod)
    }

    companion object {
        const val MOD_ID_FIELD = "mod_id"
    }
}
