/*
 * Holds a push about a home bookmarked by others, and turns the bookmark time into a "n
 * minutes/hours/days ago" label measured from a given now.
 */
package com.calralix.myhome.rent.domain.models.push

import com.calralix.myhome.rent.extension.fromISO8601ToZonedDateTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

data class AttentionHomeInfo(
    val pushId: String,
    val psid: String,
    val bookmarkedDatetimeByOthers: String,
) {
    /**
     * bookmarkedDatetimeByOthers に設定された日付と 現在日付の差分を計算 (n分前)
     */
    fun getStringOfPassedTimeSinceBookmarked(now: ZonedDateTime): String {
        var passedTime: String = ""
        try {
            val bookmarkedDatetime = bookmarkedDatetimeByOthers.fromISO8601ToZonedDateTime()
            // Whole seconds from the bookmark to now; each branch below divides this count and
            // drops the remainder.
            val difference = ChronoUnit.SECONDS.between(bookmarkedDatetime, now)

            passedTime = when {
                difference < 3600 -> {
                    // 3600秒(1時間)未満の場合
                    val minutes = difference / 60
                    "${minutes}分前"
                }
                // Example: 7199 seconds is not under 3600 but is under 86400, so 7199 / 3600 = 1
                // gives 1時間前.
                difference < 86400 -> {
                    // 86400秒(1日)未満の場合
                    val hours = difference / 3600
                    "${hours}時間前"
                }
                else -> {
                    // 86400秒(1日)以上の場合
                    val days = difference / 86400
                    "${days}日前"
                }
            }
        } catch (e: Exception) {
        }

        // Empty string when the timestamp cannot be parsed, because the catch above swallows the
        // exception.
        return passedTime
    }
}
