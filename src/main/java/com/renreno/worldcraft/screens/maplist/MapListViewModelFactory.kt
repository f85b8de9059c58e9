/*
 * Creates MapListViewModel with the given MapDao for ViewModelProvider, and throws
 * IllegalArgumentException for any other requested class.
 */
package com.renreno.worldcraft.screens.maplist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renreno.worldcraft.database.maps.MapDao

class MapListViewModelFactory(private val dao: MapDao) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of MapListViewModel.
        if(modelClass.isAssignableFrom(MapListViewModel::class.java)) {
            return MapListViewModel( dao) as T
        }
        throw IllegalArgumentException("Unknown view model")
    }
}
