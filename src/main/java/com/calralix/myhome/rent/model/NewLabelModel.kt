/*
 * Sorts a listing's age since posting into a NEW, DAYS_AGO or NONE label, and keeps the whole
 * elapsed days alongside it.
 */
package com.calralix.myhome.rent.model

import com.calralix.myhome.rent.extension.diffHours
import java.util.Calendar

data class NewLabelModel(
    val labelType: NewLabelType,
    /** 掲載日からの経過日数  */
    val daysAgo: Int
) {
    companion object {
        /** 掲載日からの経過日数: NEWを許容する上限  */
        private const val NEW_LABEL_MAX_DAY = 1

        /** 掲載日からの経過日数: DAYS_AGOを許容する上限 超えたものはNONEとする  */
        private const val DAYS_AGO_LABEL_MAX_DAY = 4

        /**
         * 掲載日からNEWラベル種別を取得する
         *
         * @param now     現在時刻
         * @param regDate 掲載日（登録日）
         * @return NEWラベルモデル
         */
        fun getLabelType(
            now: Calendar,
            regDate: Calendar
        ): NewLabelModel {
            val diffHour = now.diffHours(regDate)
            return when {
                // Under one day shows NEW, and daysAgo is then 0 because integer division
                // truncates.
                diffHour < 24 -> {
                    NewLabelModel(labelType = NewLabelType.NEW, daysAgo = diffHour / 24)
                }

                // Branches are checked in order, so this covers 24 to 95 hours; for example, 50
                // hours gives DAYS_AGO with daysAgo 2.
                diffHour < DAYS_AGO_LABEL_MAX_DAY * 24 -> {
                    NewLabelModel(labelType = NewLabelType.DAYS_AGO, daysAgo = diffHour / 24)
                }

                else -> {
                    // From 96 hours on no label is shown, but daysAgo still counts whole days; for
                    // example, 100 hours gives 4.
                    NewLabelModel(labelType = NewLabelType.NONE, daysAgo = diffHour / 24)
                }
            }
        }
    }
}
