/*
 * Wraps the question target view model for Compose: composables read its state through a
 * Compose-aware getter and send edits as plain calls, each passed straight to the view model,
 * which holds the state.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel

class SelectQuestionTargetState(
    private val viewModel: SelectQuestionTargetViewModel
) {
    /**
     * Readable only inside a composable; collecting the view model's flow as state makes readers
     * recompose whenever it changes.
     */
    val uiState: SelectQuestionTargetUiState
        @Composable
        get() = viewModel.uiState.collectAsState().value

    fun initial(initialUiState: SelectQuestionTargetUiState) {
        viewModel.updateUiState(initialUiState)
    }

    fun changeQuestion(question: FavoriteInquiryButtonModel, newForm: String) {
        // Sends a rebuilt question in which only the form is replaced; every other field is copied
        // from the given question.
        viewModel.changeQuestion(
            FavoriteInquiryButtonModel(
                id = question.id,
                text = question.text,
                form = newForm,
                hint = question.hint,
                positiveSectionTitle = question.positiveSectionTitle,
                negativeSectionTitle = question.negativeSectionTitle
            )
        )
    }
    fun changeCheckedMatchQuestionHomes(checkedMatchQuestionHomes: List<String>) {
        viewModel.changeCheckedMatchQuestionHomes(checkedMatchQuestionHomes)
    }

    fun changeCheckedNotMatchQuestionHomes(checkedNotMatchQuestionHomes: List<String>) {
        viewModel.changeCheckedNotMatchQuestionHomes(checkedNotMatchQuestionHomes)
    }

}
