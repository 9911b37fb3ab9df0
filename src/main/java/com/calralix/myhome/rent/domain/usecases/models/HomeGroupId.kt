package com.calralix.myhome.rent.domain.usecases.models

/**
 * The private constructor makes new the only way in, so every instance holds exactly 32
 * characters.
 */
class HomeGroupId private constructor(
    val value: String
) {
    companion object {
        private const val HOME_GROUP_ID_DIGIT = 32

        // 32桁の場合のみ生成する
        fun new(groupId: String): HomeGroupId? {
            // Only length is checked; the characters themselves are not.
            return if (groupId.length == HOME_GROUP_ID_DIGIT) {
                HomeGroupId(groupId)
            } else {
                null
            }
        }
    }
}
