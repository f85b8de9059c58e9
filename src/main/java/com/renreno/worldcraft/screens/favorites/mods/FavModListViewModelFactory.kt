/*
 * Supplies the ViewModelProvider with a FavModListViewModel built around the given ModDao, because
 * that view model takes a constructor argument the default provider cannot fill.
 */
package com.renreno.worldcraft.screens.favorites.mods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.renreno.worldcraft.database.mods.ModDao

class FavModListViewModelFactory(private val dao: ModDao) : ViewModelProvider.Factory{
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(modelClass.isAssignableFrom(FavModListViewModel::class.java)){
            return FavModListViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown view model")
    }
}
