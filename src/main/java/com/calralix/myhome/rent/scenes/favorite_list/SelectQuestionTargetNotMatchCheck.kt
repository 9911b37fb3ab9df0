package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.runtime.MutableState

/**
 * Check listener of the non-matching home info cells; clears the no-selection error when checked.
 */
internal class SelectQuestionTargetNotMatchCheck(
    private val onCheckNotMatchHomeInfoCell: (String) -> Unit,
    private val isNoSelectError: MutableState<Boolean>
) : (String, Boolean) -> Unit {
    private fun SelectQuestionTargetNotMatchCheck(id: String, answer: Boolean) {
        // Checking clears the no-selection error; unchecking leaves it unchanged. The id is
        // forwarded in both cases, dropping the checked flag.
        if (answer == true) isNoSelectError.value = false
        onCheckNotMatchHomeInfoCell(id)
    }

    override fun invoke(id: String, answer: Boolean) = SelectQuestionTargetNotMatchCheck(id, answer)
}
