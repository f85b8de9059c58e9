/*
 * Hands the ViewModelProvider a FavSkinListViewModel constructed with the given SkinDao and
 * rejects any other requested class with IllegalArgumentException.
 */
package com.renreno.worldcraft.screens.favorites.skins

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.renreno.worldcraft.database.skins.SkinDao

class FavSkinListViewModelFactory(private val dao: SkinDao) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(FavSkinListViewModel::class.java)){
            return FavSkinListViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown view model")
    }
}
