/*
 * Creates the ModListViewModel with its ModDao, which the default no-argument construction cannot
 * supply. Any other requested class throws IllegalArgumentException.
 */
package com.renreno.worldcraft.screens.modlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renreno.worldcraft.database.mods.ModDao

class ModListViewModelFactory(private val dao: ModDao ) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ModListViewModel::class.java))
            // The unchecked cast holds because the class was checked on the line above.
            return ModListViewModel(dao) as T
        throw IllegalArgumentException("Unknown view model")
    }
}
