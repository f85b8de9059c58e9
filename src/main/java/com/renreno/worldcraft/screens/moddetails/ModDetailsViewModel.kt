/*
 * Backs a mod details screen: it shows a mod, resolves its image URLs from Firebase Storage,
 * downloads or installs its file, and toggles its favorite state. initModel must run first,
 * because it sets the mod that the other actions read and, when a saved copy still exists on disk,
 * the file that installMod uses. _isDownloaded has three states: false means not downloaded, null
 * means a download is running, and true means ready to install. Database and storage calls run on
 * the IO dispatcher.
 */
package com.renreno.worldcraft.screens.moddetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renreno.worldcraft.core.Installer
import com.renreno.worldcraft.database.mods.DatabaseMod
import com.renreno.worldcraft.database.mods.DownloadedDbMod
import com.renreno.worldcraft.database.mods.DownloadedModDao
import com.renreno.worldcraft.database.mods.ModDao
import com.renreno.worldcraft.domain.Mod
import com.renreno.worldcraft.domain.asDatabaseModel
import com.renreno.worldcraft.utils.pmap
import com.google.firebase.storage.StorageException
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.ktx.storage

import java.io.File

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

import timber.log.Timber

class ModDetailsViewModel(
  private val favModDao: ModDao,
  private val downloadedModDao: DownloadedModDao,
  private val installer: Installer
) : ViewModel() {

  /**
   * Set by initModel when the file exists, or by downloadMod. installMod reads it, so it must be
   * assigned before _isDownloaded becomes true.
   */
  private lateinit var downloadedFile: File

  private val storage = Firebase.storage

  /**
   * Placeholder list, kept until real URLs are posted and restored if resolving them fails.
   */
  private val _imageUrls = MutableLiveData(NO_IMG_URLS)
  private val _isDownloaded = MutableLiveData(false)
  private val _mod = MutableLiveData<Mod>()

  val imageUrls: LiveData<List<String>> get() = _imageUrls
  val isDownloaded: LiveData<Boolean> get() = _isDownloaded
  val mod: LiveData<Mod> get() = _mod

  fun initModel(mod: Mod) = viewModelScope.launch {
    _mod.postValue(mod)

    // Check if mod has been already downloaded
    getDownloadedModFromDatabase(mod.id)?.let { downloadedMod ->
      val modFile = File(downloadedMod.localStorageUri)
      if (modFile.exists()) {
        downloadedFile = modFile
        _isDownloaded.postValue(true)
      } else {
        // The file has been deleted - make sure the database is updated
        removeDownloadedModFromDatabase(downloadedMod)
      }
    }

    // The image URLs are resolved after the download check, so they are posted last.
    _imageUrls.postValue(getImageUrls(mod.images))
  }

  /**
   * Dispatches on the three states of _isDownloaded described above.
   */
  fun setupMod() {
    when (_isDownloaded.value) {
      true -> installMod()
      false -> downloadMod()
      // Null value indicates that a copy is currently downloading.
      // Clicking on the button should have no effect.
      null -> {}
    }
  }

  fun toggleFavoriteState() = viewModelScope.launch {
    _mod.value?.let { mod ->
      if (mod.isFavorite) {
        removeModFromDatabase(mod.asDatabaseModel())
      } else {
        saveModToDatabase(mod.asDatabaseModel())
      }

      // The same Mod object is changed in place and posted again so that observers redraw the
      // favorite state.
      mod.isFavorite = !mod.isFavorite
      _mod.postValue(mod)
    }
  }

  private fun downloadMod() = viewModelScope.launch {
    // Posting null first makes setupMod ignore further clicks while the download runs.
    _isDownloaded.postValue(null)

    val fileUri = _mod.value?.fileUri ?: return@launch
    // For example, "mods/pack.zip" gives "zip". A URI with no '.' yields the whole string.
    val fileExt = fileUri.substringAfterLast('.')
    downloadedFile = installer.newEmptyModFile(fileExt)
    Timber.d("New mod file path: ${downloadedFile.absolutePath}")

    // The database row is written only after a successful download.
    val isSuccessful = downloadModTo(fileUri, downloadedFile)
    if (isSuccessful) {
      saveDownloadedModToDatabase(
        DownloadedDbMod(_mod.value!!.id, downloadedFile.path)
      )
    }
    // Posting false on failure lets the user start the download again.
    _isDownloaded.postValue(isSuccessful)
  }

  private fun installMod() {
    installer.installMod(downloadedFile)
  }

  private suspend fun downloadModTo(fileUri: String, destination: File): Boolean = withContext(IO) {
    return@withContext try {
      // The await suspends until the file is written, and only then is true returned. Only a
      // StorageException is turned into false.
      storage.getReferenceFromUrl(fileUri).getFile(destination).await()
      true
    } catch (e: StorageException) {
      Timber.e(e, "Error downloading mod $fileUri")
      false
    }
  }

  private suspend fun getImageUrls(images: List<String>): List<String> {
    return withContext(IO) {
      try {
        // If any single image fails, the whole list falls back to the placeholder, not just the
        // failed entry.
        images.pmap { storage.getReferenceFromUrl(it).downloadUrl.await().toString() }
      } catch (e: StorageException) {
        Timber.e(e, "Error fetching images for slider")
        NO_IMG_URLS
      }
    }
  }

  private suspend fun saveModToDatabase(mod: DatabaseMod) {
    withContext(IO) {
      favModDao.insert(mod)
    }
  }

  private suspend fun removeModFromDatabase(mod: DatabaseMod) {
    withContext(IO) {
      favModDao.deleteMod(mod)
    }
  }

  private suspend fun saveDownloadedModToDatabase(mod: DownloadedDbMod) {
    withContext(IO) {
      downloadedModDao.insert(mod)
    }
  }

  private suspend fun removeDownloadedModFromDatabase(mod: DownloadedDbMod) {
    withContext(IO) {
      downloadedModDao.deleteMod(mod)
    }
  }

  private suspend fun getDownloadedModFromDatabase(id: String): DownloadedDbMod? {
    return withContext(IO) {
      downloadedModDao.getMod(id)
    }
  }

  companion object {
    val NO_IMG_URLS = listOf("")
  }

}
