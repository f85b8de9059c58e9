/*
 * Passes the two DAOs and the installer into ModDetailsViewModel, since ViewModelProvider cannot
 * supply constructor arguments on its own. Any other requested class throws
 * IllegalArgumentException.
 */
package com.renreno.worldcraft.screens.moddetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renreno.worldcraft.core.Installer
import com.renreno.worldcraft.database.mods.DownloadedModDao
import com.renreno.worldcraft.database.mods.ModDao

class ModDetailsViewModelFactory(private val dao: ModDao, private val downloadedModDao: DownloadedModDao, private val installer: Installer) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ModDetailsViewModel::class.java)) {
            return ModDetailsViewModel(dao, downloadedModDao,installer) as T
        }
        throw IllegalArgumentException("Unknown view model")
    }
}
