/*
 * Holds a rent range with fee flags and turns it into search query parameters. min and max change
 * only through updateMin and updateMax, which keep min from going above max. The query map is
 * rebuilt from the fields on each read, so changes to the public flags take effect on the next
 * read.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.cost

import android.content.Context
import com.calralix.myhome.rent.R

class CostSearchConditionModel private constructor(
    min: RentSearchOptionModel? = null,
    max: RentSearchOptionModel? = null,
    var isIncludeMaintenanceFee: Boolean = false,
    var isDepositNone: Boolean = false,
    var isRewardNone: Boolean = false
) {

    var min: RentSearchOptionModel? = min
        private set

    var max: RentSearchOptionModel? = max
        private set

    /**
     * Built anew on each read, and isIncludeMaintenanceFee picks the key set. For example, true
     * with only min gives s_money0 and hasMoney0 = "1", while false with only max gives e_money1
     * and hasMoney1 = "1".
     */
    var queryItems: Map<String, String> = emptyMap()
        get() {
            val result = mutableMapOf<String, String>()

            if (isIncludeMaintenanceFee) {
                min?.let { result["s_money0"] = it.query }
                max?.let { result["e_money0"] = it.query }
                if (min != null || max != null) {
                    result["hasMoney0"] = "1"
                }
            } else {
                min?.let { result["s_money1"] = it.query }
                max?.let { result["e_money1"] = it.query }
                if (min != null || max != null) {
                    result["hasMoney1"] = "1"
                }
            }

            when {
                isDepositNone && isRewardNone -> {
                    result["ex14"] = "1"
                }
                isDepositNone && !isRewardNone -> {
                    result["ex15"] = "1"
                }
                !isDepositNone && isRewardNone -> {
                    result["ex16"] = "1"
                }
            }

            return result
        }
        private set

    /**
     * A min above the current max replaces max with min switched to the MAX type, so both bounds
     * then share one id. Passing the current value returns early.
     */
    fun updateMin(min: RentSearchOptionModel?) {
        if (this.min == min) {
            return
        }

        this.min = min

        val max = this.max
        if (max != null && min != null && max < min) {
            this.max = min.switchMinMax()
        }
    }

    /**
     * Mirrors updateMin, replacing min when the new max is below it.
     */
    fun updateMax(max: RentSearchOptionModel?) {
        if (this.max == max) {
            return
        }

        this.max = max

        val min = this.min
        if (max != null && min != null && max < min) {
            this.min = max.switchMinMax()
        }
    }

    /**
     * True when both bounds are null. Otherwise each set bound's label must appear in its own
     * resource array: min in the min titles, max in the max titles.
     */
    fun isNormalValue(context: Context): Boolean {
        var result = true
        min?.let {
            result = context.resources.getStringArray(R.array.array_money_min_title).toList().contains(it.label)
        }
        max?.let {
            if (!context.resources.getStringArray(R.array.array_money_max_title).toList().contains(it.label)) {
                result = false
            }
        }
        return result
    }

    companion object {

        fun new(
            min: RentSearchOptionModel? = null,
            max: RentSearchOptionModel? = null,
            isIncludeMaintenanceFee: Boolean = false,
            isDepositNone: Boolean = false,
            isRewardNone: Boolean = false
        ): CostSearchConditionModel? {
            // Returns null for an inverted range, while equal bounds are allowed.
            if (min != null && max != null && min > max) {
                return null
            }
            return CostSearchConditionModel(
                min,
                max,
                isIncludeMaintenanceFee,
                isDepositNone,
                isRewardNone
            )
        }

        fun new(): CostSearchConditionModel {
            return CostSearchConditionModel()
        }
    }

}
