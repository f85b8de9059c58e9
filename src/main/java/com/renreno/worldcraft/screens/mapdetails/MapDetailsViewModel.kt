/*
 * Backs a map details screen: initModel posts the chosen McMap, checks the downloaded-map table
 * for a local file that still exists, then resolves the map's image references to download URLs
 * through Firebase Storage. setupMap either downloads the map file or hands the local file to the
 * Installer, depending on the isDownloaded state. Downloads and favourite toggles write through
 * the two DAOs, with every database and storage call moved onto Dispatchers.IO. downloadedFile is
 * shared by these paths and must be assigned before installMap runs.
 */
package com.renreno.worldcraft.screens.mapdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renreno.worldcraft.core.Installer
import com.renreno.worldcraft.database.maps.DatabaseMap
import com.renreno.worldcraft.database.maps.DownloadedDbMap
import com.renreno.worldcraft.database.maps.DownloadedMapDao
import com.renreno.worldcraft.database.maps.MapDao
import com.renreno.worldcraft.domain.McMap
import com.renreno.worldcraft.domain.asDatabaseModel
import com.renreno.worldcraft.utils.pmap
import com.google.firebase.storage.StorageException
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

import timber.log.Timber

class MapDetailsViewModel(
    private val favMapDao: MapDao,
    private val downloadedMapDao: DownloadedMapDao,
    private val installer: Installer
) : ViewModel() {

    /**
     * Assigned only in initModel, when the stored file exists, or in downloadMap; true is posted
     * to isDownloaded only after one of these assignments, and setupMap reaches installMap only on
     * true.
     */
    private lateinit var downloadedFile: File

    private val storage = Firebase.storage

    private val _imageUrls = MutableLiveData(NO_IMG_URLS)
    val imageUrls: LiveData<List<String>> get() = _imageUrls

    /**
     * Holds three states: false means not downloaded, true means a local file is ready, and null
     * marks a running download, which setupMap ignores.
     */
    private val _isDownloaded = MutableLiveData(false)
    val isDownloaded: LiveData<Boolean> get() = _isDownloaded

    private val _map = MutableLiveData<McMap>()
    val map: LiveData<McMap> get() = _map

    fun initModel(map: McMap) = viewModelScope.launch {
        _map.postValue(map)

        getDownloadedMapFromDatabase(map.id)?.also {
            val file = File(it.localStorageUri)
            if (file.exists()) {
                downloadedFile = file
                _isDownloaded.postValue(true)
            } else {
                // The stored file is gone, so drop the stale entry
                removeDownloadedMapFromDatabase(it)
            }
        }

        // Images are resolved after the download check, so isDownloaded can update before the
        // slider URLs arrive.
        _imageUrls.postValue(getImageUrls(map.images))
    }

    fun setupMap() {
        when (_isDownloaded.value) {
            false -> downloadMap()
            true -> installMap()
            else -> Unit
        }
    }

    fun toggleFavoriteState() = viewModelScope.launch {
        _map.value?.also {
            if (it.isFavorite) {
                removeMapFromDatabase(it.asDatabaseModel())
            } else {
                saveMapToDatabase(it.asDatabaseModel())
            }
            // The same McMap instance is flipped and reposted after the database write, so
            // observers see the new flag only once it is stored.
            it.isFavorite = !it.isFavorite
            _map.postValue(it)
        }
    }

    private fun downloadMap() = viewModelScope.launch {
        // Null marks the download as running, and setupMap's when ignores that state.
        _isDownloaded.postValue(null)

        val fileUriString = _map.value?.fileUri ?: return@launch
        // For a fileUri ending in "castle.zip" this gives "zip"; with no dot the whole string is
        // returned.
        val ext = fileUriString.substringAfterLast('.')
        downloadedFile = installer.newEmptyMapFile(ext)

        Timber.d("New map file path: ${downloadedFile.absolutePath}")

        val isSuccessful = downloadMapTo(fileUriString, downloadedFile)

        // Only a successful download is recorded, so a later initModel call can find the local
        // file.
        if (isSuccessful) {
            saveDownloadedMapToDatabase(
                DownloadedDbMap(
                    id = _map.value!!.id,
                    localStorageUri = downloadedFile.path
                )
            )
        }

        _isDownloaded.postValue(isSuccessful)
    }

    private fun installMap() {
        installer.installMap(downloadedFile)
    }

    /**
     * Returns true once the storage object has been written to destination; a StorageException is
     * logged and turned into false rather than thrown.
     */
    private suspend fun downloadMapTo(fileUri: String, destination: File) =
        withContext(Dispatchers.IO) {
            try {
                storage.getReferenceFromUrl(fileUri)
                    .getFile(destination)
                    .await()
                true
            } catch (e: StorageException) {
                Timber.e(e, "Error downloading mod $fileUri")
                false
            }
        }

    /**
     * A StorageException caught here replaces the whole list with NO_IMG_URLS instead of returning
     * partial results.
     */
    private suspend fun getImageUrls(images: List<String>): List<String> =
        withContext(Dispatchers.IO) {
            try {
                images.pmap {
                    storage.getReferenceFromUrl(it).downloadUrl.await().toString()
                }
            } catch (e: StorageException) {
                Timber.e(e, "Error fetching images for slider")
                NO_IMG_URLS
            }
        }

    private suspend fun saveMapToDatabase(map: DatabaseMap): Unit =
        withContext(Dispatchers.IO) {
            favMapDao.insert(map)
        }

    private suspend fun removeMapFromDatabase(map: DatabaseMap): Unit =
        withContext(Dispatchers.IO) {
            favMapDao.deleteMap(map)
        }

    private suspend fun saveDownloadedMapToDatabase(map: DownloadedDbMap): Unit =
        withContext(Dispatchers.IO) {
            downloadedMapDao.insert(map)
        }

    private suspend fun removeDownloadedMapFromDatabase(map: DownloadedDbMap): Unit =
        withContext(Dispatchers.IO) {
            downloadedMapDao.deleteMap(map)
        }

    /**
     * initModel treats a null result as a map that was never downloaded.
     */
    private suspend fun getDownloadedMapFromDatabase(id: String) = withContext(Dispatchers.IO) {
        downloadedMapDao.getMap(id)
    }

    companion object {
        /**
         * Initial value of imageUrls and the fallback used when image lookup fails.
         */
        val NO_IMG_URLS = listOf("")
    }
}
