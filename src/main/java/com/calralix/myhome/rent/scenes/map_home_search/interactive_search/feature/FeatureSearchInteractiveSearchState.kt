/*
 * Keeps the feature-option toggle selection on the screen side and passes every change to the view
 * model. setSelectedOptions replaces the local set, and onChangeSelectedButton toggles one option,
 * keeping at most one floor option. Each toggle then builds a condition and sends it with the set.
 * The Compose getters collect view-model flows, so they can only be read inside composition.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionCategoryModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionModel
import timber.log.Timber

class FeatureSearchInteractiveSearchState constructor(
    private val viewModel: FeatureSearchInteractiveSearchViewModel,
) {
    /**
     * Only this class writes this set, and onChangeSelectedButton hands it back to callers as is.
     */
    private val selectedOptions: MutableSet<FeatureSearchOptionModel> = mutableSetOf()

    val featureOptions: List<FeatureSearchOptionCategoryModel>
        @Composable get() = viewModel.featureOptions.collectAsState().value

    val selectedFeatureOptionNames: Set<String>
        @Composable get() = viewModel.selectedFeatureOptionNames.collectAsState().value

    fun onViewCreated() = viewModel.onViewCreated()

    fun setSelectedOptions(options: Set<FeatureSearchOptionModel>) {
        // An empty set clears the selection; a non-empty one replaces what is already held.
        if (options.isEmpty()) {
            selectedOptions.clear()
        } else {
            selectedOptions.clear()
            options.forEach {
                selectedOptions.add(it)
            }
        }

        viewModel.setSelectedOptions(options)
    }

    /**
     * Toggles one option: a selected option is removed, and an unselected one is added under the
     * floor rule below.
     */
    fun onChangeSelectedButton(selectedOption: FeatureSearchOptionModel): Set<FeatureSearchOptionModel> {
        if (selectedOptions.contains(selectedOption)) {
            selectedOptions.remove(selectedOption)
        } else {
            // Example: with floor A and option B selected, choosing floor C leaves B and C.
            if (selectedOption.categoryIds.contains(FeatureSearchOptionCategoryModel.ID.FLOOR)) {
                // 階数のオプションは一つだけ選択できる
                selectedOptions.removeAll {
                    it.categoryIds.contains(FeatureSearchOptionCategoryModel.ID.FLOOR)
                }
                selectedOptions.add(selectedOption)
            } else {
                selectedOptions.add(selectedOption)
            }
        }
        saveOptions(selectedOptions = selectedOptions)
        // This is the live internal set, so later toggles also change what the caller holds.
        return selectedOptions
    }

    private fun saveOptions(selectedOptions: Set<FeatureSearchOptionModel>) {
        // toMutableSet makes a copy, so the condition does not share the state's set.
        val condition = FeatureSearchConditionModel.new(options = selectedOptions.toMutableSet())
        // When no condition can be built, the local toggle has already happened but the view model
        // is not told.
        if (condition == null) {
            Timber.e("FeatureSearchConditionModelの生成に失敗")
            return
        }

        viewModel.onChangeCondition(condition, selectedOptions)
    }
}
