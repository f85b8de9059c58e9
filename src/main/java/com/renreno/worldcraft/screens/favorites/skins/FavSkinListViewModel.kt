/*
 * Exposes favorite skins from the SkinDao as domain Skin objects and removes skins through the
 * same DAO on a background coroutine.
 */
package com.renreno.worldcraft.screens.favorites.skins

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renreno.worldcraft.database.skins.DatabaseSkin
import com.renreno.worldcraft.database.skins.SkinDao
import com.renreno.worldcraft.domain.Skin
import com.renreno.worldcraft.domain.asDatabaseModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavSkinListViewModel(private val favSkinDao: SkinDao) : ViewModel() {
    private val _favSkins: LiveData<List<DatabaseSkin>> = favSkinDao.getAllSkins()
    /**
     * Each row is copied field by field into a Skin whose favorite flag is forced to true, so the
     * list's like buttons always start as liked.
     */
    val favSkins: LiveData<List<Skin>> = Transformations.map(_favSkins) { skins ->
        skins.map { skin ->
            Skin(
                skin.id,
                skin.fileUri,
                skin.previewImgUri,
                skin.images,
                skin.categories,
                true
            )
        }
    }

    /**
     * Launched in viewModelScope, so a pending delete is cancelled when the view model is cleared;
     * the returned Job lets callers wait on it.
     */
    fun removeFromFavorite(skin: Skin): Job =
        viewModelScope.launch { removeSkinFromDatabase(skin.asDatabaseModel()) }

    suspend fun removeSkinFromDatabase(skin: DatabaseSkin) {
        withContext(Dispatchers.IO) { favSkinDao.deleteSkin(skin) }
    }
}
