/*
 * Builds the content of one lazy-list item: a padded question form fed by the hint and form fields
 * of the given FavoriteInquiryButtonModel, a bold selection prompt, and an error line under the
 * prompt while isNoSelectError is true. Both MutableState flags are shared with the caller, and
 * SelectQuestionTargetMatchCheck and SelectQuestionTargetNotMatchCheck clear isNoSelectError when
 * a cell is checked.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel

/**
 * Item content of the [LazyColumn]: question form, selection prompt and error message.
 */
internal class SelectQuestionTargetItemContent(
    private val question: FavoriteInquiryButtonModel,
    private val isTextFieldError: MutableState<Boolean>,
    private val onChangeQuestion: (String) -> Unit,
    private val isNoSelectError: MutableState<Boolean>
) : @Composable (LazyItemScope) -> Unit {
    /**
     * isTextFieldError is handed on as the MutableState object itself, not its current value, so
     * the form sees later changes.
     */
    @Composable
    private fun SelectQuestionTargetItemContent() {
        // Question form.
        SelectQuestionTargetQuestionContent(
            Modifier.padding(16.dp, 20.dp, 16.dp, 16.dp),
            hint = question.hint,
            question = question.form,
            isError = isTextFieldError,
            onChangeQuestion = onChangeQuestion
        )

        // Prompt for selecting the target of a question.
        Text(
            text = stringResource(R.string.prompt_select_question_target),
            modifier = Modifier.padding(start = 16.dp, top = 0.dp),
            fontWeight = FontWeight.Bold,
            fontSize = 16.sp
        )

        // Error message for selecting the target of a question.
        if (isNoSelectError.value == true)
            // Reading isNoSelectError.value here subscribes this composable to that state, so the
            // line appears or disappears on recomposition when the flag changes.
            Text(
                text = stringResource(R.string.error_of_prompt_select_question_target),
                modifier = Modifier.padding(16.dp, 4.dp, 0.dp, 8.dp),
                color = colorResource(R.color.select_question_target_error_message_text)
            )
    }

    /**
     * The LazyItemScope argument is ignored; the output depends only on the constructor values.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) = SelectQuestionTargetItemContent()
}
