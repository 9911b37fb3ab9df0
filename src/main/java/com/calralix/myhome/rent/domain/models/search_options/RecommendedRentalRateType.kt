package com.calralix.myhome.rent.domain.models.search_options

import com.calralix.myhome.rent.R

/**
 * The household whose rent figures are shown. id is the string resource of the option's label
 * (it is what PreferenceUtil stores); layout fills rental_rate_for_any.
 */
sealed class RecommendedRentalRateType(val id: Int, val layout: String) {
    class ForLivingAlone : RecommendedRentalRateType(R.string.rental_rate_for_living_alone, "一人暮らし")
    class ForCouple : RecommendedRentalRateType(R.string.rental_rate_for_couple, "二人暮らし")
    class ForFamily : RecommendedRentalRateType(R.string.rental_rate_for_family, "ファミリー")

    companion object {
        val ids: List<Int>
            get() = listOf(ForLivingAlone().id, ForCouple().id, ForFamily().id)

        /**
         * An unknown id gives ForLivingAlone, the preference's default.
         */
        fun getRentalRateTypeById(id: Int): RecommendedRentalRateType = when (id) {
            R.string.rental_rate_for_couple -> ForCouple()
            R.string.rental_rate_for_family -> ForFamily()
            else -> ForLivingAlone()
        }
    }
}
