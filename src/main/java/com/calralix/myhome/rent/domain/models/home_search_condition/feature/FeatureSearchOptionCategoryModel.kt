/*
 * Groups the feature options that belong to one category id. The ID enum pairs each category with
 * a raw string and a display label, and marks which categories allow only one selection.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.feature

class FeatureSearchOptionCategoryModel private constructor(
    val id: ID,
    val options: List<FeatureSearchOptionModel>
) {
    enum class ID(val rawValue: String, val label: String) {
        POPULAR_OPTIONS("popularOptions", "人気の条件"),
        BUILDING_TYPE("buildingType", "建物"),
        FLOOR("floor", "フロア"),
        BATH_TOILET("bath_toilet", "バストイレ"),
        BUILDING_FACILITIES("buildingFacilities", "建物・共用設備"),
        INDOOR_FACILITIES("indoorFacilities", "室内設備"),
        REQUIREMENT_MOVING_IN("requirementMovingIn", "入居条件"),
        KITCHEN("kitchen", "キッチン"),
        SECURITY("security", "セキュリティ"),
        AIR_CONDITIONING("airConditioning", "冷暖房"),
        TV_INTERNET("tv_internet", "テレビ・通信"),
        HOME_POSITION_HOME_DIRECTION("homePosition_homeDirection", "物件の位置"),
        COST("cost", "賃料"),
        STORAGE("storage", "収納"),
        NEIGHBORHOOD_FACILITIES("neighborhoodFacilities", "近隣施設"),
        ACCESS("access", "交通"),
        LIVING_ENVIRONMENT("livingEnvironment", "周辺環境"),
        OTHER("other", "その他");

        companion object {
            /**
             * Returns null for an unrecognized raw value.
             */
            fun fromRawValue(rawValue: String) =
                values().firstOrNull { it.rawValue == rawValue }
        }

        /**
         * Only FLOOR is single-selection, and FeatureSearchConditionModel uses this to limit FLOOR
         * options to one.
         */
        val isOnlySingleSelection: Boolean
            get() = when (this) {
                FLOOR -> true
                else -> false
            }
    }

    companion object {
        /**
         * Keeps only the options whose categoryIds include id, in their given order. It returns
         * null when none match, so a built category is never empty.
         */
        fun new(
            id: ID,
            options: List<FeatureSearchOptionModel>
        ): FeatureSearchOptionCategoryModel? {
            val availableOptions = options.filter { it.categoryIds.contains(id) }
            if (availableOptions.isEmpty()) return null

            return FeatureSearchOptionCategoryModel(
                id = id,
                options = availableOptions
            )
        }
    }
}
