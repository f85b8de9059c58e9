/*
 * Lets ViewModelProvider build SkinListViewModel with the skin DAO. A request for
 * SkinListViewModel or any supertype of it gets a new instance, and any other class throws
 * IllegalArgumentException.
 */
package com.renreno.worldcraft.screens.skinlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renreno.worldcraft.database.skins.SkinDao

class SkinListViewModelFactory(private val dao: SkinDao) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SkinListViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SkinListViewModel(dao) as T
        }
        throw IllegalArgumentException("Unknown view model")
    }
}
