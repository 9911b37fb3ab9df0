/*
 * Decides whether to show the tutorial by comparing the input id against the id saved in
 * preferences.
 */
package com.calralix.myhome.rent.domain.usecases.group_images

import android.content.Context
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.util.PreferenceUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GroupImagesTutorialJudgeInteractor(
    private val context: Context
) : GroupImagesTutorialJudgeUsecase() {

    override suspend fun execute(input: String): Flow<Result<Boolean, Throwable>> {
        val uuidOfDisableTutorial = PreferenceUtil.getUuidOfDisableNeverGatheredImagesTutorial(context)

        return flow {
            // Shows the tutorial unless the input matches the saved id, and always for empty
            // input; e.g. input "a" with "a" saved gives false.
            emit(Ok(input.isEmpty() || input != uuidOfDisableTutorial))
        }
    }
}
