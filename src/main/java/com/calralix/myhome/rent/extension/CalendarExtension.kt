package com.calralix.myhome.rent.extension

import java.util.Calendar

/** Whole hours from [other] to this calendar (negative when [other] is later). */
fun Calendar.diffHours(other: Calendar): Int =
    ((timeInMillis - other.timeInMillis) / (60 * 60 * 1000L)).toInt()
