/*
 * Works the same way as LayoutSearchOptionToggle, exposed through layoutOptionSelectAction. When
 * invoked, it builds a condition from the options captured in currentLayout, toggles the given
 * option on it, and sends the result to the dialog state.
 */
package com.calralix.myhome.rent.scenes.search_options

import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchOptionModel

private class LayoutSearchOptionToggleCopy(
    private val currentLayout: LayoutSearchConditionModel,
    private val layout: LayoutSearchOptionModel,
    private val layoutSearchConditionDialogState: LayoutSearchConditionDialogState,
) : () -> Unit {

    override fun invoke() {
        // The options are those captured when the action was built, not the dialog's state at
        // click time.
        val condition = LayoutSearchConditionModel.new(currentLayout.options)
        condition.toggle(layout)
        // The state is updated only after the toggle, so it never receives the untoggled
        // condition.
        layoutSearchConditionDialogState.updateCondition(condition)
    }
}

internal fun layoutOptionSelectAction(
    currentLayout: LayoutSearchConditionModel,
    layout: LayoutSearchOptionModel,
    layoutSearchConditionDialogState: LayoutSearchConditionDialogState,
): () -> Unit = LayoutSearchOptionToggleCopy(currentLayout, layout, layoutSearchConditionDialogState)
