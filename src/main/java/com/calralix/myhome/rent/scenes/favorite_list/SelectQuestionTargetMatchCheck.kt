package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.runtime.MutableState

/**
 * Check listener of the matching home info cells; clears the no-selection error when checked.
 */
internal class SelectQuestionTargetMatchCheck(
    private val onCheckMatchHomeInfoCell: (String) -> Unit,
    private val isNoSelectError: MutableState<Boolean>
) : (String, Boolean) -> Unit {
    private fun SelectQuestionTargetMatchCheck(id: String, answer: Boolean) {
        // Only checking clears the error; unchecking leaves it, and the id is forwarded either way
        // without the checked flag.
        if (answer == true) isNoSelectError.value = false
        onCheckMatchHomeInfoCell(id)
    }

    override fun invoke(id: String, answer: Boolean) = SelectQuestionTargetMatchCheck(id, answer)
}
