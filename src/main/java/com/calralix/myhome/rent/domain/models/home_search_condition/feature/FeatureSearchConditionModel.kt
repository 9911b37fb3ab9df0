/*
 * Keeps the set of selected feature options and merges their query items into one sorted parameter
 * map. new rejects a set in which a single-selection category has more than one option. toggle
 * keeps that rule when adding by first dropping options that share such a category.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.feature

class FeatureSearchConditionModel private constructor(
    options: MutableSet<FeatureSearchOptionModel> = mutableSetOf()
) {
    var options: MutableSet<FeatureSearchOptionModel> = options
        private set

    companion object {
        /**
         * Returns null if a category with isOnlySingleSelection is listed by two or more options.
         * The given set is stored by reference.
         */
        fun new(
            options: MutableSet<FeatureSearchOptionModel> = mutableSetOf()
        ): FeatureSearchConditionModel? {
            // 「一つのみの選択肢」のカテゴリについて、optionsのcategoryIdに被りがないことが条件
            FeatureSearchOptionCategoryModel.ID.values()
                .filter { it.isOnlySingleSelection }
                .forEach { id ->
                    if (options.filter { it.categoryIds.contains(id) }.size > 1) return null
                }

            return FeatureSearchConditionModel(
                options = options
            )
        }

        fun new(): FeatureSearchConditionModel = FeatureSearchConditionModel()
    }

    fun getQueryItems(): Map<String, String> {
        val queryItems = mutableMapOf<String, String>()

        if (options.isEmpty()) {
            return queryItems
        } else {
            val features = mutableListOf<String>()
            val typeIDs = mutableListOf<String>()
            // Collects feature and typeID values from every option. Any other key is copied
            // directly, so a later option overwrites an earlier one with the same key.
            options.forEach { option ->
                option.queryItems.forEach {
                    if (it.key == "feature") {
                        features.add(it.value)
                    } else if (it.key == "typeID") {
                        typeIDs.add(it.value)
                    } else {
                        queryItems[it.key] = it.value
                    }
                }
            }

            // Sorting makes the output independent of set order, so features "b" and "a" give "a
            // b".
            if (features.isNotEmpty()) {
                queryItems["feature"] = features.sorted().joinToString(" ")
                queryItems["p_feature"] = "kw"
            }
            if (typeIDs.isNotEmpty()) {
                queryItems["typeID"] = typeIDs.sorted().joinToString(",")
            }
            return queryItems.toSortedMap()
        }
    }

    fun isSelected(option: FeatureSearchOptionModel): Boolean =
        options.contains(option)

    fun toggle(option: FeatureSearchOptionModel) {
        if (isSelected(option)) {
            options.remove(option)
        } else {
            // 新たに追加したいoptionのcategoryIdsと被りがあり、isOnlySingleSelectionのoptionはremoveしてから、addする
            option.categoryIds.filter { it.isOnlySingleSelection }.forEach { id ->
                options = options.filterNot { it.categoryIds.contains(id) }.toMutableSet()
            }
            options.add(option)
        }
    }
}
