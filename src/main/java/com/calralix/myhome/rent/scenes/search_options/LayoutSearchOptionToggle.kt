/*
 * Builds a click callback that toggles one layout option in the layout search dialog. When
 * invoked, it builds a condition from the options captured in currentLayout, toggles the option on
 * that condition, and hands the result to the dialog state. layoutOptionClickAction is the
 * internal factory for it.
 */
package com.calralix.myhome.rent.scenes.search_options

import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchOptionModel

private class LayoutSearchOptionToggle(
    private val currentLayout: LayoutSearchConditionModel,
    private val layout: LayoutSearchOptionModel,
    private val layoutSearchConditionDialogState: LayoutSearchConditionDialogState,
) : () -> Unit {

    override fun invoke() {
        // The condition comes from the options held when the action was created, so a stale
        // currentLayout would toggle against old options.
        val condition = LayoutSearchConditionModel.new(currentLayout.options)
        condition.toggle(layout)
        // This runs after the toggle so that the state receives the changed condition.
        layoutSearchConditionDialogState.updateCondition(condition)
    }
}

internal fun layoutOptionClickAction(
    currentLayout: LayoutSearchConditionModel,
    layout: LayoutSearchOptionModel,
    layoutSearchConditionDialogState: LayoutSearchConditionDialogState,
): () -> Unit = LayoutSearchOptionToggle(currentLayout, layout, layoutSearchConditionDialogState)
