/*
 * Stores ZonedDateTime columns as their toString text and parses that text back with
 * ZonedDateTime.parse.
 */
package com.calralix.myhome.rent.infra.database.converters

import androidx.room.TypeConverter
import java.time.ZonedDateTime

class ZonedDateTimeConvertor {
    @TypeConverter
    fun fromString(value: String?): ZonedDateTime? {
        // offsetDateTimeToString writes a null value as the text "null", so that text maps back to
        // null here.
        return if (value != null && value != "null") {
            ZonedDateTime.parse(value)
        } else {
            null
        }
    }

    @TypeConverter
    fun offsetDateTimeToString(dateTime: ZonedDateTime?): String {
        return dateTime.toString()
    }
}
