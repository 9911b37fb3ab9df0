/*
 * Draws a one-dp divider above the feature-condition dialog's bottom bar and wires the bar's three
 * buttons. Setting hands the feature held at construction to the caller. Cancel passes the initial
 * feature condition to the dialog state before notifying the caller. Reset calls resetFeature on
 * the dialog state. The composable function builds this class and invokes it at once.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel

internal class FeatureSearchConditionContent(
    private val onClickSetting: (FeatureSearchConditionModel) -> Unit,
    private val currentFeature: FeatureSearchConditionModel,
    private val featureSearchOptionsDialogState: FeatureSearchOptionsDialogState,
    private val initialHomeSearchCondition: HomeSearchConditionModel,
    private val onClickCancel: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        Divider(thickness = 1.dp)
        // Cancel calls updateCondition first and onClickCancel second, so the caller's handler
        // runs only after the dialog state has been given the initial condition.
        FeatureSearchConditionDialogBottomBar(
            onClickSetting = { onClickSetting(currentFeature) },
            onClickCancel = {
                featureSearchOptionsDialogState.updateCondition(initialHomeSearchCondition.featureSearchCondition)
                onClickCancel()
            },
            onClickReset = {
                featureSearchOptionsDialogState.resetFeature()
            }
        )
    }
}

/**
 * Builds a new content object on each call and invokes it right away, so nothing is kept between
 * recompositions.
 */
@Composable
internal fun featureSearchConditionBottomBar(
    onClickSetting: (FeatureSearchConditionModel) -> Unit,
    currentCategory: FeatureSearchConditionModel,
    featureOptionsDialogState: FeatureSearchOptionsDialogState,
    initialHomeSearchCondition: HomeSearchConditionModel,
    onClickCancel: () -> Unit,
) = FeatureSearchConditionContent(
    onClickSetting,
    currentCategory,
    featureOptionsDialogState,
    initialHomeSearchCondition,
    onClickCancel,
)()
