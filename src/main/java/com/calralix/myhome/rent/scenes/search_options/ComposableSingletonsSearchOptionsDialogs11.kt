/*
 * Shows LayoutSearchConditionDialog, starting from a home search condition whose location
 * condition is None, with both of its callbacks bound to empty lambdas.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel

/**
 * Only locationCondition is passed, so any other constructor parameters take their defaults, and
 * the setting and cancel actions change nothing.
 */
internal val ComposableSingletonsSearchOptionsDialogs11: @Composable () -> Unit = {
    LayoutSearchConditionDialog(
        initialHomeSearchCondition = HomeSearchConditionModel(
            locationCondition = LocationConditionModel.None
        ),
        onClickSetting = ComposableSingletonsSearchOptionsDialogs11_1,
        onClickCancel = ComposableSingletonsSearchOptionsDialogs11_2
    )
}
