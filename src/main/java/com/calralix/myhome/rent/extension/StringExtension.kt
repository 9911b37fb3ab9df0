package com.calralix.myhome.rent.extension

import android.webkit.URLUtil
import java.time.ZonedDateTime

fun String.isValidUrl(): Boolean = URLUtil.isValidUrl(this)

/** Parses an ISO 8601 date-time with offset, e.g. "2023-04-01T12:00:00+09:00". */
fun String.fromISO8601ToZonedDateTime(): ZonedDateTime = ZonedDateTime.parse(this)
