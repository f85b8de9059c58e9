/*
 * Lets ViewModelProvider build FavMapListViewModel with the given MapDao, which a no-argument
 * constructor could not supply.
 */
package com.renreno.worldcraft.screens.favorites.maps

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renreno.worldcraft.database.maps.MapDao

class FavMapListViewModelFactory(private val dao: MapDao): ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T{
        if(modelClass.isAssignableFrom(FavMapListViewModel::class.java)){
            @Suppress("UNCHECKED_CAST")
            return FavMapListViewModel(dao) as T
        }
        // Any other requested class fails here instead of receiving an instance of the wrong type.
        throw IllegalArgumentException("Unknown view model")
    }
}
