/*
 * Lets Compose read the view model's flows as plain values and forwards dialog actions to it. Each
 * getter is @Composable and calls collectAsState on every read, so it can only be read during
 * composition, and the reading composable recomposes when the flow emits.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionCategoryModel

/**
 * State of the feature dialog, read from [FeatureSearchOptionsDialogViewModel].
 */
class FeatureSearchOptionsDialogState(
    private val viewModel: FeatureSearchOptionsDialogViewModel
) {
    val featureOptions: List<FeatureSearchOptionCategoryModel>
        @Composable
        get() = viewModel.featureOptions.collectAsState().value

    val currentFeature: FeatureSearchConditionModel
        @Composable
        get() = viewModel.feature.collectAsState().value

    val resultSize: Int
        @Composable
        get() = viewModel.resultSize.collectAsState().value

    fun getFeatureOptions() {
        viewModel.getFeatureOptions()
    }

    fun updateCondition(condition: Any) {
        // Types other than the two handled here are ignored without error.
        when (condition) {
            is HomeSearchConditionModel -> viewModel.updateCondition(condition)
            is FeatureSearchConditionModel -> viewModel.updateFeature(condition)
        }
    }

    fun resetFeature() {
        // Resetting replaces the feature with a fresh FeatureSearchConditionModel.new() rather
        // than clearing the current one.
        viewModel.updateFeature(FeatureSearchConditionModel.new())
    }
}

/**
 * remember has no key, so the wrapper made on first composition keeps its model even if a
 * different one is passed later.
 */
@Composable
fun rememberFeatureSearchOptionsDialogState(
    model: FeatureSearchOptionsDialogViewModel = hiltViewModel(),
): FeatureSearchOptionsDialogState = remember { FeatureSearchOptionsDialogState(model) }
