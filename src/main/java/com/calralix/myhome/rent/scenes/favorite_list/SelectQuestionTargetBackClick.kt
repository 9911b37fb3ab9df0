/*
 * Wraps an onClickBack callback so that invoking this object simply forwards the call.
 */
package com.calralix.myhome.rent.scenes.favorite_list

/**
 * BACK clicking listener.
 */
private class SelectQuestionTargetBackClick(
    private val onClickBack: () -> Unit
) : () -> Unit {
    private fun SelectQuestionTargetBackClick() = onClickBack()

    override fun invoke() = SelectQuestionTargetBackClick()
}
