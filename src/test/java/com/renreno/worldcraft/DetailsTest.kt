/*
 * Drives the mod, map and skin detail screens through the real main activity. Each test opens a
 * details screen from its list tab. The tests check the image slider, the like button against the
 * favourites tables, and the download and install button with the intent sent to the game. They
 * also cover the permission flow, stale download records and parcel round trips. Screen collects
 * what differs per type, so one flow, showLikeDownloadInstall, serves all three. Room reads go
 * through offMain because they block.
 */
package com.renreno.worldcraft

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.core.content.FileProvider
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.denzcoskun.imageslider.models.SlideModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renreno.worldcraft.core.Installer
import com.renreno.worldcraft.database.FavoriteDatabase
import com.renreno.worldcraft.database.maps.DownloadedDbMap
import com.renreno.worldcraft.database.mods.DownloadedDbMod
import com.renreno.worldcraft.database.skins.DownloadedDbSkin
import com.renreno.worldcraft.domain.McMap
import com.renreno.worldcraft.domain.Mod
import com.renreno.worldcraft.domain.Skin
import com.renreno.worldcraft.screens.mapdetails.MapDetailsViewModel
import com.renreno.worldcraft.screens.maplist.MapListFragmentDirections
import com.renreno.worldcraft.screens.moddetails.ModDetailsViewModel
import com.renreno.worldcraft.screens.modlist.ModListFragmentDirections
import com.renreno.worldcraft.screens.skindetails.SkinDetailsViewModel
import com.renreno.worldcraft.screens.skinlist.SkinListFragmentDirections
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

class DetailsTest : AppTest() {
    /**
     * These are getters rather than stored values, so every access asks for the instance of the
     * running application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = FavoriteDatabase.getDatabase(app)
    private val game = Installer.MINECRAFT_PACKAGE_NAME
    private val gs = "gs://worldcraft-sample.appspot.com/"
    private fun str(id: Int) = app.getString(id)

    /**
     * Gives two image URLs per item. For example, knight gives images/knight_1.png and
     * images/knight_2.png under the prefix.
     */
    private fun pics(id: String) = listOf("${gs}images/${id}_1.png", "${gs}images/${id}_2.png")
    private fun mod(file: String = "mods/dragon_mounts.mcaddon", images: List<String> = pics("dragon_mounts")) =
        Mod("dragon_mounts", "Dragon Mounts", "Tame dragons and fly them across the world.", gs + file,
            "${gs}previews/dragon_mounts.png", images, listOf("animals", "monsters"))
    private fun map(file: String = "maps/haunted_mansion.mcworld", images: List<String> = pics("haunted_mansion")) =
        McMap("haunted_mansion", "Haunted Mansion", "Escape the old mansion before midnight.", gs + file,
            "${gs}previews/haunted_mansion.png", images, listOf("horror", "adventure"))
    private fun skin(file: String = "skins/knight.png", images: List<String> = pics("knight")) =
        Skin("knight", gs + file, "${gs}previews/knight.png", images, listOf("heroes"))

    /**
     * Collects the per-type parts: the ids of the list tab and the detail widgets, and the
     * navigation action. It also holds lambdas that read favourite ids, read or insert the
     * download record, and reach the view model's image URLs from a fragment.
     */
    private class Screen(
        val id: String, val file: String?, val images: List<String>, val tab: Int, val to: NavDirections,
        val button: Int, val like: Int, val slider: Int, val favourites: (FavoriteDatabase) -> List<String>,
        val record: (FavoriteDatabase) -> String?, val store: (FavoriteDatabase, String) -> Unit,
        val urls: (Fragment) -> LiveData<List<String>>,
    )

    /**
     * ViewModelProvider with the fragment as owner returns the view model kept for that fragment.
     * record gives null when no downloaded row exists.
     */
    private fun screen(m: Mod) = Screen(m.id, m.fileUri, m.images, R.id.modListFragment,
        ModListFragmentDirections.actionModListFragmentToDetailsFragment(m), R.id.mDownloadModButton,
        R.id.mModDetailsLikeButton, R.id.mImageSlider, { it.modDao.getModsIds() },
        { it.downloadedModDao.getMod(m.id)?.localStorageUri },
        { d, path -> d.downloadedModDao.insert(DownloadedDbMod(m.id, path)) },
        { ViewModelProvider(it)[ModDetailsViewModel::class.java].imageUrls })
    private fun screen(m: McMap) = Screen(m.id, m.fileUri, m.images, R.id.mapListFragment,
        MapListFragmentDirections.actionMapListFragmentToMapDetailsFragment(m), R.id.mDownloadMapButton,
        R.id.mMapDetailsLikeButton, R.id.mImageMapSlider, { it.mapDao.getMapsIds() },
        { it.downloadedMapDao.getMap(m.id)?.localStorageUri },
        { d, path -> d.downloadedMapDao.insert(DownloadedDbMap(m.id, path)) },
        { ViewModelProvider(it)[MapDetailsViewModel::class.java].imageUrls })
    private fun screen(s: Skin) = Screen(s.id, s.fileUri, s.images, R.id.skinListFragment2,
        SkinListFragmentDirections.actionSkinListFragment2ToSkinDetailsFragment(s), R.id.mDownloadSkinButton,
        R.id.mSkinDetailsLikeButton, R.id.mImageSkinSlider, { it.skinDao.getSkinsIds() },
        { it.downloadedSkinDao.getSkin(s.id)?.localStorageUri },
        { d, path -> d.downloadedSkinDao.insert(DownloadedDbSkin(s.id, path)) },
        { ViewModelProvider(it)[SkinDetailsViewModel::class.java].imageUrls })

    @Before
    fun setUp() = dropFileProviderPaths()

    /** The image URL lists the opened screen's view model posts, from its initial value on. */
    private val posted = mutableListOf<List<String>>()

    private fun open(main: MainActivity, s: Screen): View {
        val controller = main.findNavController(R.id.nav_host_fragment)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The bottom tab is switched only when the list is not already showing. Idling once puts
        // the list destination in place before navigating.
        if (controller.currentDestination!!.id != s.tab) {
            main.findViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = s.tab
            waitFor { true }
        }
        posted.clear()
        // The callback is registered before navigate, so the observer attaches as soon as the
        // details view exists and also records the initial value. It removes itself, so only the
        // first fragment view is observed. Passing false limits it to direct children of the
        // host's fragment manager.
        host.childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                s.urls(f).observeForever { posted += it }
                fm.unregisterFragmentLifecycleCallbacks(this)
            }
        }, false)
        controller.navigate(s.to)
        waitFor { true }
        // After navigating, the host's primary navigation fragment is the details screen, and its
        // root view is returned.
        return host.childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    @Suppress("UNCHECKED_CAST")
    private fun slides(v: View) = (v.javaClass.getDeclaredField("slides").apply { isAccessible = true }.get(v) as List<SlideModel>)
        .map { it.imageUrl }

    /** Holds Room's write lock until released, so a finished download stays at Downloading. */
    private fun holdRoom(): CountDownLatch {
        val held = CountDownLatch(1)
        val release = CountDownLatch(1)
        // The thread keeps a transaction open until release is counted down. As a daemon thread,
        // it cannot keep the JVM alive if a test fails first. Waiting on held makes sure the lock
        // is taken before returning.
        thread(isDaemon = true) { db.runInTransaction { held.countDown(); release.await() } }
        held.await()
        return release
    }

    /**
     * Returns the solid colour of the button's drawable. It fails unless the background is a
     * GradientDrawable with a colour set.
     */
    private fun background(b: Button) = (b.background as GradientDrawable).color!!.defaultColor

    /** Shows the item, likes and unlikes it, downloads it, installs it; gives the file and the intent sent. */
    private fun showLikeDownloadInstall(main: MainActivity, s: Screen, shown: List<String>, grant: (Button) -> Unit = {}): Pair<File, Intent> {
        val view = open(main, s)
        // Waits for one slide per image, so that the URL check sees the final list.
        waitFor { slides(view.findViewById(s.slider)).size == s.images.size }
        assertTrue(view.texts().containsAll(shown))
        val urls = slides(view.findViewById(s.slider))
        assertEquals(s.images.map { "https:" + it.substringAfterLast('/') }, urls.map { it!!.substringBefore('/') + it.substringAfterLast('/') })

        val like = view.findViewById<ImageButton>(s.like)
        // The first click must tint the button colorAccent and add the id to the favourites. The
        // second click must tint it colorSecondary and remove the id.
        for ((fav, colour) in listOf(true to R.color.colorAccent, false to R.color.colorSecondary)) {
            like.performClick()
            waitFor { like.backgroundTintList!!.defaultColor == app.getColor(colour) }
            assertEquals(fav, s.id in offMain { s.favourites(db) })
        }

        val button = view.findViewById<Button>(s.button)
        assertEquals(str(R.string.action_download), button.text.toString())
        // Room is locked before the click, so the download cannot record itself. The button then
        // stays at Downloading long enough for its text and colour to be checked.
        val room = holdRoom()
        button.performClick()
        // The hook runs right after the click, so tests without storage access can answer the
        // permission request here.
        grant(button)
        waitFor { button.text == str(R.string.action_downloading) }
        assertEquals(0xFF757575.toInt(), background(button))
        // Releasing the lock lets the record be written, and the button then turns to Install in
        // the primary colour.
        room.countDown()
        waitFor { button.text == str(R.string.action_install) }
        assertEquals(app.getColor(R.color.colorPrimary), background(button))
        val file = File(offMain { s.record(db) }!!)
        assertEquals(app.externalCacheDir, file.parentFile)
        // The file must sit in the external cache and match the fixture byte for byte. For
        // example, the fixture for the mod is storage.root plus
        // worldcraft-sample.appspot.com/mods/dragon_mounts.mcaddon.
        assertArrayEquals(File(System.getProperty("storage.root"), s.file!!.removePrefix("gs://")).readBytes(), file.readBytes())
        // The second click installs, and the activity it starts must be the game package's
        // MainActivity.
        button.performClick()
        val sent = shadowOf(main).nextStartedActivity
        assertEquals(ComponentName(game, "$game.MainActivity"), sent.component)
        return file to sent
    }

    @Test
    fun modDetailsDownloadThenInstallSendsTheFileToTheGame() {
        // Permissions are granted up front, so the download starts without a request to answer.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        installGame()
        val main = startPastSubscription()
        val mod = mod()
        val (file, sent) = showLikeDownloadInstall(main, screen(mod), listOf(mod.name, mod.description))
        // The game receives a FileProvider content URI for the downloaded file, with read access
        // granted.
        assertEquals(FileProvider.getUriForFile(app, Installer.FILE_PROVIDER_NAME, file), sent.data)
        assertTrue(sent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    /** Answers MainActivity's pending permission request through the activity result the system sends. */
    private fun answer(main: MainActivity, result: Int) {
        // MainActivity must ask for both storage permissions, read first and then write.
        val asked = shadowOf(main).lastRequestedPermission.requestedPermissions
        assertEquals(listOf(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE), asked.toList())
        // Only a grant changes the shadow application's permissions. A denial leaves them
        // ungranted.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(*asked)
        // The extras carry the names and one result per name. For example, two denied names give
        // two PERMISSION_DENIED entries.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { result }))
    }

    @Test
    fun mapDetailsAsksForPermissionsThenDownloadsAndInstalls() {
        // Nothing is granted beforehand, so the download click raises a request, which the hook
        // grants.
        installGame()
        val main = startPastSubscription()
        val map = map()
        val (file, sent) = showLikeDownloadInstall(main, screen(map), listOf(map.name, map.description)) {
            answer(main, PackageManager.PERMISSION_GRANTED)
        }
        assertEquals(FileProvider.getUriForFile(app, Installer.FILE_PROVIDER_NAME, file), sent.data)
    }

    @Test
    fun skinDetailsDeniedDoesNothingGrantedDownloadsAndImportsThePack() {
        installGame()
        val main = startPastSubscription()
        // Skins show no name or description, so no texts are checked. The hook first denies,
        // confirms the button is back at Download, then clicks again and grants.
        val (file, sent) = showLikeDownloadInstall(main, screen(skin()), emptyList()) { button ->
            answer(main, PackageManager.PERMISSION_DENIED)
            waitFor { true }
            assertEquals(str(R.string.action_download), button.text.toString())
            button.performClick()
            answer(main, PackageManager.PERMISSION_GRANTED)
        }
        // For skins, install writes a pack named after the downloaded file into skin_packs. It
        // sends the pack's path in a minecraft import URI instead of a content URI.
        val pack = File(Environment.getExternalStorageDirectory(), "games/com.mojang/skin_packs/skin${file.name}.mcpack")
        assertTrue(pack.isFile)
        assertEquals("minecraft://?=import=${pack.path}", sent.data.toString())
    }

    @Test
    fun reopeningShowsInstallWhileTheFileLastsAndDropsTheStaleRecord() {
        // Nothing is downloaded here. Records are inserted directly, so neither the game nor
        // permissions are needed.
        val main = startPastSubscription()
        val controller = main.findNavController(R.id.nav_host_fragment)
        for (s in listOf(screen(mod()), screen(map()), screen(skin()))) {
            val file = File.createTempFile("kept", ".bin", app.externalCacheDir)
            offMain { s.store(db, file.path) }
            var button = open(main, s).findViewById<Button>(s.button)
            waitFor { button.text == str(R.string.action_install) }
            controller.popBackStack()
            // Deleting the file leaves the record stale. The next open must remove the row and
            // show Download.
            file.delete()
            button = open(main, s).findViewById(s.button)
            waitFor { offMain { s.record(db) } == null }
            assertEquals(str(R.string.action_download), button.text.toString())
            controller.popBackStack()
        }
    }

    @Test
    fun failedDownloadShowsDownloadAgainAndFailedUrlLeavesNoImages() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)
        val main = startPastSubscription()
        val images = listOf("${gs}images/knight_1.png", "${gs}images/missing.png")
        for (s in listOf(screen(mod("mods/missing.mcaddon", images)), screen(map("maps/missing.mcworld", images)),
            screen(skin("skins/missing.png", images)))) {
            val view = open(main, s)
            val button = view.findViewById<Button>(s.button)
            val seen = mutableListOf<String>()
            // Every text the button shows is recorded, so the wait can see it return to Download
            // after the failure.
            button.doAfterTextChanged { seen += "$it" }
            button.performClick()
            // posted holds the initial list and one later post, so two entries mean both have
            // arrived.
            waitFor { seen.lastOrNull() == str(R.string.action_download) && posted.size == 2 }
            assertNull(offMain { s.record(db) })
            // Both lists hold one empty string, the slider shows just https:, and no record is
            // written.
            assertEquals(listOf(listOf(""), listOf("")), posted)
            assertEquals(listOf("https:"), slides(view.findViewById(s.slider)))
            main.findNavController(R.id.nav_host_fragment).popBackStack()
        }
    }

    @Test
    fun parcelRoundTrips() {
        // Each copy sets one nullable field to null and isFavorite to true, and both values must
        // survive the round trip.
        for (item in listOf<Parcelable>(mod().copy(previewImgUri = null, isFavorite = true),
            map().copy(fileUri = null, isFavorite = true), skin().copy(previewImgUri = null, isFavorite = true))) {
            val parcel = Parcel.obtain()
            parcel.writeParcelable(item, 0)
            // Rewinds the parcel so that reading starts where writing began.
            parcel.setDataPosition(0)
            assertEquals(item, parcel.readParcelable(item.javaClass.classLoader))
            parcel.recycle()
        }
    }
}
