/*
 * Lets Room store a List<String> as JSON array text and read it back. Null stays null in both
 * directions. For example, listOf("a", "b") is stored as ["a","b"], and an empty list is stored as
 * [].
 */
package com.calralix.myhome.rent.infra.database.converters

import android.util.JsonReader
import android.util.JsonWriter
import androidx.room.TypeConverter
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import timber.log.Timber

class StringListTypeConverter {
    @TypeConverter
    fun fromStringList(strings: List<String>?): String? {
        if (strings == null) {
            return null
        }

        val writer = StringWriter()
        val jsonWriter = JsonWriter(writer)

        try {
            jsonWriter.beginArray()
            for (string in strings) {
                jsonWriter.value(string)
            }
            jsonWriter.endArray()
            jsonWriter.close()
        } catch (e: IOException) {
            // Here the error is only logged, and whatever text has been written so far is still
            // returned.
            Timber.e(e.message)
        }

        return writer.toString()
    }

    @TypeConverter
    fun toStringList(strings: String?): List<String>? {
        if (strings == null) {
            return null
        }

        // The input must be a JSON array of strings, such as the text fromStringList writes.
        val reader = StringReader(strings)
        val jsonReader = JsonReader(reader)

        val list: MutableList<String> = ArrayList<String>()

        try {
            jsonReader.beginArray()
            while (jsonReader.hasNext()) {
                val string = jsonReader.nextString()
                list.add(string)
            }
            jsonReader.endArray()
        } catch (e: IOException) {
            // Here the error is only logged, and the items read before it are returned instead of
            // null.
            Timber.e(e.message)
        }

        return list
    }

    companion object {
        val TAG = "javaClass"
    }
}
