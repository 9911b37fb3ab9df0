/*
 * Holds one recommended listing's display fields and derives a building age from the stored build
 * date. The age comes from the year and month differences between the parsed date and the current
 * time, ignoring days, and a year is borrowed when the month difference is negative. The no-value
 * placeholder and unparseable dates both come back as the placeholder.
 */
package com.calralix.myhome.rent.domain.models.home_detail

import android.content.res.Resources
import com.calralix.myhome.rent.R
import timber.log.Timber
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar

data class RecommendedHomeModel(
    val psid : String,
    val groupId : String,
    val clientId : String,
    /** 家賃 **/
    val rent : String,
    /** 建築年月 **/
    val buildDate : String,
    val layout : String,
    val floorArea: String,
    val address : String,
    /** 距離。アクセス情報 **/
    val accessInfo : String?,
    val expDate: Calendar,
    val housingImgUrl: String,
    val housingImgUrlBig: String,
    val recommendReason: String
){
    fun getBuildAge(res: Resources): String
    {
        // The placeholder is returned unchanged instead of being parsed.
        if (buildDate == res.getString(R.string.homeinfo_cell_no_value)) {
            return buildDate
        }

        try {
            val oldDate = LocalDateTime.parse(this.buildDate, dateTimeFormatter)
            val now = ZonedDateTime.now()

            var year = now.year - oldDate.year
            val month = now.monthValue - oldDate.monthValue

            // A build date later than now, by year or by month within the same year, is shown as
            // new.
            if (year < 0 || (year == 0 && month < 0)) {
                return res.getString(R.string.homeinfo_cell_build_new)
            }

            if (month >= 0) {
                return "$year${res.getString(R.string.homeinfo_cell_build_years)}$month${res.getString(R.string.homeinfo_cell_build_months)}"
            } else {
                // Borrowing a year: built 2020-11 and now 2023-03 gives year 3 and month -8, which
                // becomes 2 years 4 months.
                year -= 1
                val months = MONTH_MAX + month
                return "$year${res.getString(R.string.homeinfo_cell_build_years)}$months${res.getString(R.string.homeinfo_cell_build_months)}"
            }
        } catch (e: DateTimeParseException) {
            Timber.e(e)
            return res.getString(R.string.homeinfo_cell_no_value)
        }
    }

    companion object {
        /**
         * Build dates must be exactly 14 digits down to seconds; any other form throws and yields
         * the placeholder.
         */
        private val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")

        // 月数をプロパティ化しておく
        private const val MONTH_MAX = 12
    }
}
