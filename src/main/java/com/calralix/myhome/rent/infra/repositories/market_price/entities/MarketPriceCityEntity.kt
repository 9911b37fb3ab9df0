package com.calralix.myhome.rent.infra.repositories.market_price.entities

/**
 * One city's rent figures for single, couple and family units.
 */
data class MarketPriceCityEntity(
    val id: String,
    val prefectureId: String,
    val singleRentAverage: Double,
    val singleRentMin: Int,
    val singleRentMax: Int,
    val singleCount: Int,
    val singleRentIsValid: Boolean,
    val coupleRentAverage: Double,
    val coupleRentMin: Int,
    val coupleRentMax: Int,
    val coupleCount: Int,
    val coupleRentIsValid: Boolean,
    val familyRentAverage: Double,
    val familyRentMin: Int,
    val familyRentMax: Int,
    val familyCount: Int,
    val familyRentIsValid: Boolean
) {
    companion object {
        /**
         * Column indexes of one CSV row, 0 to 16. They must follow the file's column order, and
         * each group takes five consecutive columns: average, min, max, count, valid.
         */
        private const val POSITION_ID = 0
        private const val POSITION_PREFECTURE_ID = 1
        private const val POSITION_SINGLE_RENT_AVG = 2
        private const val POSITION_SINGLE_RENT_MIN = 3
        private const val POSITION_SINGLE_RENT_MAX = 4
        private const val POSITION_SINGLE_COUNT = 5
        private const val POSITION_SINGLE_RENT_IS_VALID = 6
        private const val POSITION_COUPLE_RENT_AVG = 7
        private const val POSITION_COUPLE_RENT_MIN = 8
        private const val POSITION_COUPLE_RENT_MAX = 9
        private const val POSITION_COUPLE_COUNT = 10
        private const val POSITION_COUPLE_RENT_IS_VALID = 11
        private const val POSITION_FAMILY_RENT_AVG = 12
        private const val POSITION_FAMILY_RENT_MIN = 13
        private const val POSITION_FAMILY_RENT_MAX = 14
        private const val POSITION_FAMILY_COUNT = 15
        private const val POSITION_FAMILY_RENT_IS_VALID = 16

        /**
         * Needs at least 17 items, else IndexOutOfBoundsException. Rent average, min and max fall
         * back to 0 when blank or unparseable, but the three counts use toInt() and throw
         * NumberFormatException instead. IsValid flags are true only for "true" in any case; any
         * other text reads as false.
         */
        fun fromCsv(items: List<String>) = MarketPriceCityEntity(
            id = items[POSITION_ID],
            prefectureId = items[POSITION_PREFECTURE_ID],
            singleRentAverage = items[POSITION_SINGLE_RENT_AVG].toDoubleOrNull() ?: 0.0,
            singleRentMin = items[POSITION_SINGLE_RENT_MIN].toIntOrNull() ?: 0,
            singleRentMax = items[POSITION_SINGLE_RENT_MAX].toIntOrNull() ?: 0,
            singleCount = items[POSITION_SINGLE_COUNT].toInt(),
            singleRentIsValid = items[POSITION_SINGLE_RENT_IS_VALID].toBoolean(),
            coupleRentAverage = items[POSITION_COUPLE_RENT_AVG].toDoubleOrNull() ?: 0.0,
            coupleRentMin = items[POSITION_COUPLE_RENT_MIN].toIntOrNull() ?: 0,
            coupleRentMax = items[POSITION_COUPLE_RENT_MAX].toIntOrNull() ?: 0,
            coupleCount = items[POSITION_COUPLE_COUNT].toInt(),
            coupleRentIsValid = items[POSITION_COUPLE_RENT_IS_VALID].toBoolean(),
            familyRentAverage = items[POSITION_FAMILY_RENT_AVG].toDoubleOrNull() ?: 0.0,
            familyRentMin = items[POSITION_FAMILY_RENT_MIN].toIntOrNull() ?: 0,
            familyRentMax = items[POSITION_FAMILY_RENT_MAX].toIntOrNull() ?: 0,
            familyCount = items[POSITION_FAMILY_COUNT].toInt(),
            familyRentIsValid = items[POSITION_FAMILY_RENT_IS_VALID].toBoolean()
        )
    }
}
