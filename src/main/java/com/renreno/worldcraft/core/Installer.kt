/*
 * Hands mod, map and skin files to the app named by MINECRAFT_PACKAGE_NAME, or opens its store
 * page through a market: URI when that package has no launch intent. Mods and maps are shared as
 * FileProvider content URIs with a read grant and sent as ACTION_VIEW to that package's
 * MainActivity. A skin is first built into a pack folder on external storage, holding a generated
 * manifest.json, a skins.json and the image copied as custom.png. zipFileAtPath then zips that
 * folder into an .mcpack file and itself starts the import activity. The newEmpty*File helpers
 * create the temp files these methods are given.
 */
package com.renreno.worldcraft.core

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.roundToInt
import timber.log.Timber

/**
 * Keeps only the Context, which it uses for package lookups, URI grants and starting activities,
 * so calls share no other state.
 */
class Installer(private val context: Context) {

    fun installMod(file: File) {
        Timber.d("Mod file path: ${file.path}")
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths shared
        // under this authority.
        val fileUri = FileProvider.getUriForFile(context, FILE_PROVIDER_NAME, file)
        Timber.d("Mod file uri: $fileUri")
        installModOrMap(fileUri)
    }

    fun installMap(file: File) {
        Timber.d("Map file path: ${file.path}")
        val fileUri = FileProvider.getUriForFile(context, FILE_PROVIDER_NAME, file)
        Timber.d("Map file uri: $fileUri")
        installModOrMap(fileUri)
    }

    private fun installModOrMap(fileUri: Uri) {
        // getLaunchIntentForPackage returns null when the package is missing or has no launcher
        // entry, and either case goes to the store page.
        if(context.packageManager.getLaunchIntentForPackage(MINECRAFT_PACKAGE_NAME) == null) {
            val installApp = Intent()
            installApp.action = Intent.ACTION_VIEW
            // NEW_TASK is required when context is not an Activity, such as the application
            // context.
            installApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            installApp.data = Uri.parse("market://details?id=com.mojang.minecraftpe")
            context.startActivity(installApp)
        } else {
            // The explicit grant to the package comes in addition to the read flag carried on the
            // intent below.
            context.grantUriPermission(MINECRAFT_PACKAGE_NAME, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)

            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
            // setDataAndType is used because setData alone clears the type and setType alone
            // clears the data.
            intent.setDataAndType(fileUri, "text/plain")
            // An explicit component sends the intent straight to this activity with no chooser.
            intent.component = ComponentName(MINECRAFT_PACKAGE_NAME, "$MINECRAFT_PACKAGE_NAME.MainActivity")
            context.startActivity(intent)
        }
    }


    /**
     * Rebuilds the pack in skin_packs/ under the external storage root on every call, overwriting
     * the three files, then zips it. A skin named skin123.png gives the folder
     * skin_packs/skinskin123.png and the archive skin_packs/skinskin123.png.mcpack. IOException
     * from FileWriter or copyTo is not caught here.
     */
    fun installSkin(skin: File) {
        if (context.packageManager.getLaunchIntentForPackage(MINECRAFT_PACKAGE_NAME) == null) {
            val installApp =
                Intent()
            installApp.action = Intent.ACTION_VIEW
            installApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            installApp.data =
                Uri.parse("market://details?id=com.mojang.minecraftpe")
            context.startActivity(installApp)
        } else {
            val sdcard =
                Environment.getExternalStorageDirectory()
            val storagePath = sdcard.path
            val filepath = storagePath + "/games/com.mojang/skin_packs/" + PREFIX_SKIN + skin.name
            val skinPackDir = File(filepath)
            // mkdirs also creates missing parents; if the folder still does not exist, the
            // FileWriter below throws.
            if (!skinPackDir.exists()) {
                if (skinPackDir.mkdirs()) System.out.println("Created")
            } else {
                System.out.println("Already created")
            }
            val manifestFile = File(filepath, "manifest.json")
            // FileWriter without the append flag truncates a manifest left by an earlier call.
            val manifestWriter = FileWriter(manifestFile)
            val number= (Math.random() * 9).toString()
            System.out.println(number)
            // Math.random() is in [0, 1), so this gives 10000000..99999999, the eight digits of a
            // uuid group. For example, 0.5 gives 44999999.5, which rounds to 45000000, plus
            // 10000000 makes 55000000. Only the first uuid group varies between calls.
            val number1 = (Math.random() * 89999999).roundToInt()+10000000
            // number2 is drawn the same way and fills the first group of the module uuid.
            val number2 = (Math.random() * 89999999).roundToInt()+10000000
            // The header and the module each carry version 1.0.0, and apart from the first group
            // each uuid is a fixed string.
            val manifest = """{
  "format_version": 1,
  "header": {
    "name": "Skin",
    "uuid": "$number1-bdaf-4011-8646-ae38325570a8",
    "version": [
      1,
      0,
      0
    ]
  },
  "modules": [
    {
      "type": "skin_pack",
      "uuid": "$number2-6fd9-4416-a2d2-957848a679fe",
      "version": [
        1,
        0,
        0
      ]
    }
  ]
}"""
            manifestWriter.write(manifest)
            manifestWriter.close()
            val skinJsonFile = File(
                filepath, "skins.json")
            val skinJsonWriter = FileWriter(skinJsonFile)
            // The texture value custom.png must match the file name used for textureFile below.
            val skinJson = "{\n" +
                    "  \"geometry\": \"skinpacks\\/skins.json\",\n" +
                    "  \"serialize_name\": \"Skin\",\n" +
                    "  \"localization_name\": \"Skin\",\n" +
                    "  \"skins\": [\n" +
                    "    {\n" +
                    "      \"localization_name\": \"current\",\n" +
                    "      \"geometry\": \"geometry.humanoid.custom\",\n" +
                    "      \"texture\": \"" + "custom.png" + "\",\n" +
                    "      \"type\": \"free\"\n" +
                    "    }\n" +
                    "  ]\n" +
                    "}"
            skinJsonWriter.write(skinJson)
            skinJsonWriter.close()
            val textureFile = File(filepath, "custom.png")
            // copyTo without overwrite = true throws FileAlreadyExistsException, so an old texture
            // is deleted first.
            if (textureFile.exists()) textureFile.delete()
            skin.copyTo(textureFile)
            // The archive sits beside the pack folder, not inside it, so zipping the folder does
            // not pick up its own output.
            val outputFile = File(
                storagePath + "/games/com.mojang/skin_packs/",
                "skin" + skin.name + ".mcpack"
            )
            if (outputFile.exists()) outputFile.delete()
            // zipFileAtPath both writes the archive and launches the import.
            zipFileAtPath(filepath, outputFile.path)
        }
    }

    /**
     * createTempFile puts random digits between the prefix and suffix, giving names like
     * mod123456.zip for extension zip. When externalCacheDir is null, the default temp directory
     * is used.
     */
    fun newEmptyModFile(extension: String): File = File.createTempFile(PREFIX_MOD, ".$extension", context.externalCacheDir)
    fun newEmptyMapFile(extension: String): File = File.createTempFile(PREFIX_MAP, ".$extension", context.externalCacheDir)
    @Throws(IOException::class)
    fun newEmptySkinFile(extension: String): File = File.createTempFile(PREFIX_SKIN, ".$extension", context.externalCacheDir)

    fun zipFileAtPath(sourcePath: String, toLocation: String?, ): Boolean {
        val BUFFER = 2048
        val sourceFile = File(sourcePath)
        try {
            var origin: BufferedInputStream? = null
            val dest = FileOutputStream(toLocation)
            val out = ZipOutputStream(BufferedOutputStream(
                dest))
            if (sourceFile.isDirectory) {
                // Entry names are paths with the parent's length cut off: a source of /a/b/pack
                // containing x gives the entry /pack/x.
                zipSubFolder(out, sourceFile, sourceFile.parent!!.length)
            } else {
                val data = ByteArray(BUFFER)
                val fi = FileInputStream(sourcePath)
                origin = BufferedInputStream(fi, BUFFER)
                // A single file becomes one entry named by its last path segment.
                val entry = ZipEntry(getLastPathComponent(sourcePath))
                entry.time = sourceFile.lastModified() // to keep modification time after unzipping
                out.putNextEntry(entry)
                var count: Int
                // read returns -1 at end of stream, and it may fill fewer than BUFFER bytes, so
                // only count bytes are written each time.
                while (origin.read(data, 0, BUFFER).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
            }
            // Closing the ZipOutputStream writes the archive's central directory and closes the
            // buffered and file streams beneath it.
            out.close()
            println("Success")
            println("$toLocation ${Uri.parse(toLocation)}")
            context.grantUriPermission(
                MINECRAFT_PACKAGE_NAME, "minecraft://?=import=$toLocation".toUri(),
                Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
            // The data is a custom-scheme URI carrying the raw file path, not a content URI.
            intent.setDataAndType("minecraft://?=import=$toLocation".toUri(), "file/*")
            intent.component = ComponentName(MINECRAFT_PACKAGE_NAME, "$MINECRAFT_PACKAGE_NAME.MainActivity")
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            println("Error $e")
        }
        return false
    }

    /*
     * Zips a subfolder
     */
    @Throws(IOException::class)
    private fun zipSubFolder(
        out: ZipOutputStream, folder: File,
        basePathLength: Int
    ) {
        val data = ByteArray(2048)
        val fileList = folder.listFiles()
        var origin: BufferedInputStream?
        for (file in fileList) {
            if (file.isDirectory) {
                zipSubFolder(out, file, basePathLength)
            } else {
                val unmodifiedFilePath = file.path
                val relativePath = unmodifiedFilePath
                    .substring(basePathLength)
                val fi = FileInputStream(unmodifiedFilePath)
                origin = BufferedInputStream(fi, 2048)
                val entry = ZipEntry(relativePath)
                entry.time = file.lastModified() // to keep modification time after unzipping
                out.putNextEntry(entry)
                var count: Int
                while (origin!!.read(data, 0, 2048).also { count = it } != -1) {
                    out.write(data, 0, count)
                }
                // Each input stream is closed after copying, so open streams do not pile up as
                // files are processed.
                origin.close()
            }
        }
    }

    /**
     * Kotlin's split keeps trailing empty parts: "/x/y.png" gives "y.png", while "/x/" gives "".
     */
    private fun getLastPathComponent(filePath: String): String {
        val segments = filePath.split("/".toRegex()).toTypedArray()
        return if (segments.size == 0) "" else segments[segments.size - 1]
    }

    companion object {
        const val MINECRAFT_PACKAGE_NAME = "com.mojang.minecraftpe"
        /**
         * This must equal the authority the FileProvider is registered under, or getUriForFile
         * fails.
         */
        const val FILE_PROVIDER_NAME = "com.renreno.worldcraft.fileprovider"
        const val PREFIX_MOD = "mod"
        const val PREFIX_MAP = "map"
        const val PREFIX_SKIN = "skin"
    }
}
