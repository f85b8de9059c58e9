/*
 * Domain model of a mod that can be passed between Android components as a Parcelable. The CREATOR
 * must read fields in the exact order writeToParcel writes them, because a Parcel holds no field
 * names. asDatabaseModel converts a mod into its stored row.
 */
package com.renreno.worldcraft.domain

import android.os.Parcel
import android.os.Parcelable
import com.renreno.worldcraft.database.mods.DatabaseMod

data class Mod(
    val id: String,
    val name: String,
    val description: String,
    val fileUri: String?,
    val previewImgUri: String?,
    val images: List<String>,
    val categories: List<String>,
    var isFavorite: Boolean = false
) : Parcelable {
    /**
     * Android finds a Parcelable's factory through a static field named CREATOR, so the companion
     * object carries that name.
     */
    companion object CREATOR : Parcelable.Creator<Mod> {
        override fun createFromParcel(parcel: Parcel): Mod {
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val description = parcel.readString()!!
            val fileUri = parcel.readString()
            val previewImageUri = parcel.readString()
            // writeToParcel always writes a non-null list, so these !! assertions only fail on a
            // parcel written some other way.
            val images = parcel.createStringArrayList()!!
            val categories = parcel.createStringArrayList()!!
            val isFavorite = parcel.readInt() != 0

            return Mod(id, name, description, fileUri, previewImageUri, images, categories, isFavorite)
        }

        override fun newArray(size: Int): Array<Mod?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(fileUri)
        dest.writeString(previewImgUri)
        dest.writeStringList(images)
        dest.writeStringList(categories)
        // The flag is stored as an int: true becomes 1, and the reader treats any non-zero value
        // as true.
        dest.writeInt(if (isFavorite) 1 else 0)
    }
}

/**
 * Name, description and isFavorite are not passed to the stored row. Only the id, the URIs, images
 * and categories are.
 */
fun Mod.asDatabaseModel(): DatabaseMod {
    return DatabaseMod(
        id = id,
        fileUri = fileUri,
        previewImgUri = previewImgUri,
        images = images,
        categories = categories
    )
}
