/*
 * Holds the state of a skin details screen: the skin, its resolved image URLs and whether its file
 * is already on the device. initModel must run first. It publishes the skin, checks the
 * downloaded-skin table against the file system, and resolves image references through Firebase
 * Storage. setupSkin then either downloads the file into a new file from the installer and records
 * it, or passes the stored file to the installer. Database and storage calls run on the IO
 * dispatcher.
 */
package com.renreno.worldcraft.screens.skindetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renreno.worldcraft.core.Installer
import com.renreno.worldcraft.database.skins.DatabaseSkin
import com.renreno.worldcraft.database.skins.DownloadedDbSkin
import com.renreno.worldcraft.database.skins.DownloadedSkinDao
import com.renreno.worldcraft.database.skins.SkinDao
import com.renreno.worldcraft.domain.Skin
import com.renreno.worldcraft.domain.asDatabaseModel
import com.renreno.worldcraft.utils.pmap
import com.google.firebase.storage.StorageException
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import timber.log.Timber

class SkinDetailsViewModel(
    private val favSkinDao: SkinDao,
    private val downloadedSkinDao: DownloadedSkinDao,
    private val installer: Installer
) : ViewModel() {
    companion object {
        /**
         * This single-entry list is both the initial image list and the fallback when resolving
         * images fails.
         */
        val NO_IMG_URLS = listOf<String>("")
    }

    /**
     * Set only by initModel, when a stored file exists, or by downloadSkin. installSkin reads it
     * and is reached only after one of those has run.
     */
    private lateinit var downloadedFile: File
    internal val storage = Firebase.storage

    private val _imageUrls = MutableLiveData(NO_IMG_URLS)
    /**
     * Has three states: false means not downloaded, null means a download is running, and true
     * means a local file is present.
     */
    private val _isDownloaded = MutableLiveData(false)
    private val _skin = MutableLiveData<Skin>()

    val imageUrls: LiveData<List<String>>
        get() {
            return _imageUrls
        }

    val isDownloaded: LiveData<Boolean>
        get() {
            return _isDownloaded
        }

    val skin: LiveData<Skin>
        get() {
            return _skin
        }

    fun initModel(skin: Skin) = viewModelScope.launch {
        _skin.postValue(skin)

        val downloadedSkin = getDownloadedSkinFromDatabase(skin.id)
        if (downloadedSkin != null) {
            // Check if file exists
            val skinFile = File(downloadedSkin.localStorageUri)
            // A database row whose file is gone is deleted, so isDownloaded stays false and the
            // next setupSkin downloads again.
            if (skinFile.exists()) {
                downloadedFile = skinFile
                _isDownloaded.postValue(true)
            } else {
                removeDownloadedSkinFromDatabase(downloadedSkin)
            }
        }

        _imageUrls.postValue(getImageUrls(skin.images))
    }

    fun setupSkin() {
        // A null value, meaning a download is in progress, matches neither branch, so repeated
        // taps during a download do nothing.
        when (_isDownloaded.value) {
            false -> downloadSkin()
            true -> installSkin()
        }
    }

    fun toggleFavoriteState() = viewModelScope.launch {
        // The database is updated from the current flag before the flag flips. The same Skin
        // object is mutated and re-posted so observers see the change.
        _skin.value?.let { skin ->
            if (skin.isFavorite) {
                removeSkinFromDatabase(skin.asDatabaseModel())
            } else {
                saveSkinToDatabase(skin.asDatabaseModel())
            }

            skin.isFavorite = !skin.isFavorite
            _skin.postValue(skin)
        }
    }

    private fun downloadSkin() = viewModelScope.launch {
        _isDownloaded.postValue(null)

        // Returning early here leaves isDownloaded null, so setupSkin ignores later calls for this
        // model.
        val skin: Skin = _skin.value ?: return@launch
        val fileUri = skin.fileUri ?: return@launch

        downloadedFile = installer.newEmptyMapFile(fileUri.substringAfterLast('.'))
        Timber.d("New map file path: ${downloadedFile.absolutePath}")

        val success =
            downloadSkinTo(fileUri, destination = downloadedFile)
        if (success) {
            // The row links the skin id to the local path that initModel checks on the next visit.
            saveDownloadedSkinToDatabase(DownloadedDbSkin(_skin.value!!.id, downloadedFile.path))
        }

        _isDownloaded.postValue(success)
    }

    private fun installSkin() {
        println("Installing ${downloadedFile.path}")
        installer.installSkin(downloadedFile)
    }

    /**
     * Returns true once the file has been written. Only StorageException is turned into false;
     * other exceptions propagate to the caller.
     */
    internal suspend fun downloadSkinTo(fileUri: String, destination: File): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                storage.getReferenceFromUrl(fileUri).getFile(destination).await()
                true
            } catch (e: StorageException) {
                Timber.e(e, "Error downloading mod ${fileUri}")

                false
            }
        }
    }

    internal suspend fun getImageUrls(images: List<String>): List<String> {
        return withContext(Dispatchers.IO) {
            try {
                // A StorageException on any one url replaces the whole list with
                // NO_IMG_URLS.
                images.pmap { url ->
                    storage.getReferenceFromUrl(url).downloadUrl.await().toString()
                }

            } catch (e: StorageException) {
                Timber.e(e, "Error fetching images for slider")

                NO_IMG_URLS
            }
        }
    }

    internal suspend fun saveSkinToDatabase(skin: DatabaseSkin) {
        return withContext(Dispatchers.IO) {
            favSkinDao.insert(skin)
        }
    }

    internal suspend fun removeSkinFromDatabase(skin: DatabaseSkin) {
        return withContext(Dispatchers.IO) {
            favSkinDao.deleteSkin(skin)
        }
    }

    internal suspend fun saveDownloadedSkinToDatabase(skin: DownloadedDbSkin) {
        return withContext(Dispatchers.IO) {
            downloadedSkinDao.insert(skin)
        }
    }

    internal suspend fun removeDownloadedSkinFromDatabase(skin: DownloadedDbSkin) {
        return withContext(Dispatchers.IO) {
            downloadedSkinDao.deleteSkin(skin)
        }
    }

    /**
     * Returns null when no row exists for the id, which initModel treats as not downloaded.
     */
    internal suspend fun getDownloadedSkinFromDatabase(id: String): DownloadedDbSkin? {
        return withContext(Dispatchers.IO) {
            downloadedSkinDao.getSkin(id)
        }
    }
}
