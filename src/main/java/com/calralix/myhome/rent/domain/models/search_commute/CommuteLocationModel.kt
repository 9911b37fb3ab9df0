/*
 * Holds one commute destination and turns it into query parameters for a commute search. The
 * stored term and limit are indices: getLocationTime and getLimit translate them into minutes and
 * a transfer count. toQueryString then joins these with the coordinates and the URL-encoded name,
 * and prefixes each key with s plus the caller's number.
 */
package com.calralix.myhome.rent.domain.models.search_commute

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

data class CommuteLocationModel(
    var name: String,
    var term: Int,
    var limit: Int,
    var lat: String?,
    var lon: String?
) {
    companion object {
        const val LOCATION_TIME_10 = 10
        const val LOCATION_TIME_20 = 20
        const val LOCATION_TIME_30 = 30
        const val LOCATION_TIME_40 = 40
        const val LOCATION_TIME_50 = 50
        const val LOCATION_TIME_60 = 60
        const val LOCATION_TIME_70 = 70
        const val LOCATION_TIME_80 = 80
        const val LOCATION_TIME_90 = 90

        const val LOCATION_NO_LIMIT = -1
        const val LOCATION_LIMIT = 0
        const val LOCATION_LIMIT_1 = 1
        const val LOCATION_LIMIT_2 = 2
    }

    /**
     * Maps a limit index to a transfer count. LOCATION_LIMIT gives -1, which means no cap, and
     * unknown indices fall back to 0.
     */
    private fun getLimit(locationLimit: Int) = when (locationLimit) {
        LOCATION_LIMIT -> -1
        LOCATION_LIMIT_1 -> 0
        LOCATION_LIMIT_2 -> 1
        3 -> 2
        else -> 0
    }

    /**
     * Indices 0 to 8 map to 10 through 90 minutes, and any other index gives 0.
     */
    private fun getLocationTime(locationTime: Int) = when (locationTime) {
        0 -> LOCATION_TIME_10
        1 -> LOCATION_TIME_20
        2 -> LOCATION_TIME_30
        3 -> LOCATION_TIME_40
        4 -> LOCATION_TIME_50
        5 -> LOCATION_TIME_60
        6 -> LOCATION_TIME_70
        7 -> LOCATION_TIME_80
        8 -> LOCATION_TIME_90
        else -> 0
    }

    @Throws(UnsupportedEncodingException::class)
    fun toQueryString(number: Int): String {
        // For number 2, the keys read s2_start, s2_name, s2_transit_limit and s2_term.
        val s = "s$number"
        val time = getLocationTime(term)
        val limit = getLimit(this.limit)
        // A -1 from getLimit leaves the transit_limit value empty.
        val limitValue = if (limit == -1) "" else "$limit"
        return "$s" + "_start=$lat,$lon" + "&$s" + "_name=" + URLEncoder.encode(name,"UTF-8") +
                "&$s" + "_transit_limit=$limitValue" + "&$s" + "_term=$time"
    }
}
