/*
 * Wraps LayoutSearchConditionDialogViewModel so that composables can read its state and send
 * updates. Reads collect the view model's flows as Compose state, and writes are routed by runtime
 * type to the matching update method.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

class LayoutSearchConditionDialogState(
    private val viewModel: LayoutSearchConditionDialogViewModel
) {
    val layout: LayoutSearchConditionModel
        /**
         * Must be read during composition. collectAsState subscribes there, so each new layout
         * value recomposes the reader.
         */
        @Composable
        get() {
            return viewModel.layout.collectAsState().value
        }

    val resultSize: Int
        @Composable
        get() {
            return viewModel.resultSize.collectAsState().value
        }

    /**
     * Dispatches on the runtime type of the argument. Any type other than the two listed matches
     * no branch and is ignored.
     */
    fun updateCondition(condition: Any) {
        when (condition) {
            is HomeSearchConditionModel -> {
                viewModel.updateCondition(condition)
            }
            is LayoutSearchConditionModel -> {
                viewModel.updateLayout(condition)
            }
        }
    }
}

@Composable
fun rememberLayoutSearchConditionDialogState(
    model: LayoutSearchConditionDialogViewModel = hiltViewModel(),
): LayoutSearchConditionDialogState =
    remember {
        LayoutSearchConditionDialogState(model)
    }
