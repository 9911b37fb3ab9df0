/*
 * Wraps a home id string with value equality; newInstance returns null instead of throwing on a
 * wrong length, so callers handle absence.
 */
package com.calralix.myhome.rent.domain.usecases.models

data class HomeId private constructor(
    val value: String
) {
    companion object {
        private const val HOME_ID_DIGIT = 64

        // 64桁の場合のみ生成する
        fun newInstance(homeId: String): HomeId? {
            return if (homeId.length == HOME_ID_DIGIT) {
                HomeId(homeId)
            } else {
                null
            }
        }
    }
}
