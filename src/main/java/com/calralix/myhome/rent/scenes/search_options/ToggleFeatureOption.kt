/*
 * Builds a click handler that toggles one option in the current feature condition and passes the
 * result to the dialog state. The handler ignores its argument and toggles the option it was given
 * at construction.
 */
package com.calralix.myhome.rent.scenes.search_options

import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionModel

internal class ToggleFeatureOption(
    private val currentFeature: FeatureSearchConditionModel,
    private val item: FeatureSearchOptionModel,
    private val featureSearchOptionsDialogState: FeatureSearchOptionsDialogState,
) : (FeatureSearchOptionModel) -> Unit {
    override fun invoke(it: FeatureSearchOptionModel) {
        // The options are copied into a new mutable set, so toggling does not change
        // currentFeature. If new returns null, the click does nothing.
        FeatureSearchConditionModel.new(
            currentFeature.options.toSet().toMutableSet()
        )
            ?.let { model ->
                model.toggle(item)
                featureSearchOptionsDialogState.updateCondition(model)
            }
    }
}

internal fun FeatureSearchOptionToggleAction(
    currentFeature: FeatureSearchConditionModel,
    option: FeatureSearchOptionModel,
    featureSearchOptionsDialogState: FeatureSearchOptionsDialogState,
): (FeatureSearchOptionModel) -> Unit =
    ToggleFeatureOption(currentFeature, option, featureSearchOptionsDialogState)
