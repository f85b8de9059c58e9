/*
 * Builds MapDetailsViewModel from the DAOs and installer it holds, so ViewModelProvider can create
 * a view model that needs constructor arguments.
 */
package com.renreno.worldcraft.screens.mapdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.renreno.worldcraft.core.Installer
import com.renreno.worldcraft.database.maps.DownloadedMapDao
import com.renreno.worldcraft.database.maps.MapDao

class MapDetailsViewModelFactory(
    private val dao: MapDao,
    private val downloadedMapDao: DownloadedMapDao,
    private val installer: Installer
) : ViewModelProvider.Factory {
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // Any class that MapDetailsViewModel cannot be assigned to is rejected, and the cast below
        // is unchecked.
        if (!modelClass.isAssignableFrom(MapDetailsViewModel::class.java)) {
            throw IllegalArgumentException("Unknown view model")
        }

        return MapDetailsViewModel(dao, downloadedMapDao, installer) as T
    }
}
