/*
 * Lets Room store List<String> fields as one JSON array string through Gson and read them back.
 */
package com.renreno.worldcraft.database

import androidx.room.TypeConverter
import com.google.gson.Gson

class Converters {
    @TypeConverter
    fun listToJson(value: List<String>): String = Gson().toJson(value)

    @TypeConverter
    fun jsonToList(value: String): List<String> = Gson().fromJson(value, Array<String>::class.java).toList()
}
