/*
 * Checks Installer's install paths under Robolectric. With the game package registered in the
 * shadow package manager, installing a skin writes a folder holding the texture, a manifest and a
 * skins list under external storage, zips it into an .mcpack and starts an import intent. Without
 * the game, every install opens the store listing and writes nothing. FileProvider's static path
 * cache is cleared before each test so its roots point at the current test's folders.
 */
package com.renreno.worldcraft

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Environment
import androidx.core.content.FileProvider
import com.renreno.worldcraft.core.Installer
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipFile

/** The game as the package manager sees it: installed, with a launcher activity. */
fun installGame() {
    // Registers the game package and gives it a MAIN/LAUNCHER activity, so lookups for the package
    // and its launch intent succeed.
    val game = Installer.MINECRAFT_PACKAGE_NAME
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    val activity = ComponentName(game, "$game.MainActivity")
    pm.installPackage(PackageInfo().apply { packageName = game })
    pm.addActivityIfNotPresent(activity)
    pm.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}

/** FileProvider caches its roots per authority, which would keep an earlier test's cache folder. */
fun dropFileProviderPaths() =
    FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.set(null, HashMap<Any, Any>())

class InstallerTest : AppTest() {
    private val game = Installer.MINECRAFT_PACKAGE_NAME
    // lazy delays building the activity and the Installer until the test body first uses them,
    // which is after the @Before cache reset.
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val installer by lazy { Installer(activity) }

    @Before
    fun setUp() = dropFileProviderPaths()

    @Test
    fun skinPackFilesAndMcpackEntriesAreRewrittenOnReinstall() {
        installGame()
        // The same skin file is installed twice with different bytes, checking that the pack
        // folder is overwritten in place: it keeps exactly three files, and custom.png holds the
        // latest bytes.
        val skin = installer.newEmptySkinFile("png")
        val packs = File(Environment.getExternalStorageDirectory(), "games/com.mojang/skin_packs")
        for (bytes in listOf(byteArrayOf(1, 2, 3), byteArrayOf(4, 5))) {
            skin.writeBytes(bytes)
            installer.installSkin(skin)
            val dir = File(packs, "skin${skin.name}")
            assertEquals(listOf("custom.png", "manifest.json", "skins.json"), dir.list()!!.sorted())
            assertArrayEquals(bytes, File(dir, "custom.png").readBytes())
            val manifest = JSONObject(File(dir, "manifest.json").readText())
            assertEquals("skin_pack", manifest.getJSONArray("modules").getJSONObject(0).getString("type"))
            val entry = JSONObject(File(dir, "skins.json").readText()).getJSONArray("skins").getJSONObject(0)
            assertEquals("custom.png", entry.getString("texture"))
            val pack = File(packs, "skin${skin.name}.mcpack")
            ZipFile(pack).use { zip ->
                assertEquals(listOf("custom.png", "manifest.json", "skins.json").map { "/${dir.name}/$it" },
                    zip.entries().toList().map { it.name }.sorted())
                assertArrayEquals(bytes, zip.getInputStream(zip.getEntry("/${dir.name}/custom.png")).readBytes())
            }
            val sent = shadowOf(activity).nextStartedActivity
            assertEquals("minecraft://?=import=${pack.path}", sent.data.toString())
            assertEquals("file/*", sent.type)
        }
        val uuid = Regex("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}")
        // Every reinstall regenerates the header and module UUIDs of the manifest, and each must
        // be lowercase hexadecimal in the 8-4-4-4-12 form.
        repeat(60) {
            installer.installSkin(skin)
            val manifest = JSONObject(File(packs, "skin${skin.name}/manifest.json").readText())
            val ids = listOf(manifest.getJSONObject("header"), manifest.getJSONArray("modules").getJSONObject(0)).map { it.getString("uuid") }
            assertTrue(ids.toString(), ids.all(uuid::matches))
        }
        val single = File(packs, "single.zip")
        // Zipping a single file yields one entry named after the file, with no folder prefix.
        assertTrue(installer.zipFileAtPath(skin.path, single.path))
        assertEquals(listOf(skin.name), ZipFile(single).use { zip -> zip.entries().toList().map { it.name } })
    }

    @Test
    fun withoutTheGameTheStoreListingOpens() {
        // installGame is not called here, so the package manager does not know the game.
        installer.installMod(installer.newEmptyModFile("mcaddon"))
        installer.installSkin(installer.newEmptySkinFile("png"))
        // The sequence drains started activities until one returns null; exactly two are expected,
        // one for each install.
        for (sent in generateSequence { shadowOf(activity).nextStartedActivity }.toList().also { assertEquals(2, it.size) }) {
            assertEquals(Intent.ACTION_VIEW, sent.action)
            assertEquals("market://details?id=$game", sent.data.toString())
            assertTrue(sent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        }
        // Nothing is written to external storage when the game is missing.
        assertFalse(File(Environment.getExternalStorageDirectory(), "games").exists())
    }
}
