/*
 * Builds SkinDetailsViewModel with the two DAOs and the Installer it was given, so
 * ViewModelProvider can create a view model that needs constructor arguments.
 */
package com.renreno.worldcraft.screens.skindetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renreno.worldcraft.core.Installer
import com.renreno.worldcraft.database.skins.DownloadedSkinDao
import com.renreno.worldcraft.database.skins.SkinDao

class SkinDetailsViewModelFactory(
    private val dao: SkinDao,
    private val downloadedSkinDao: DownloadedSkinDao,
    private val installer: Installer
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for SkinDetailsViewModel or any supertype of it gets a new instance; any other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(SkinDetailsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SkinDetailsViewModel(dao, downloadedSkinDao, installer) as T
        }
        throw IllegalArgumentException("Unknown view model")
    }
}
