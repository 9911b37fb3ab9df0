/*
 * Saves the given id to preferences as the one that disables the tutorial, then returns a flow
 * that emits a single Ok(Unit).
 */
package com.calralix.myhome.rent.domain.usecases.group_images

import android.content.Context
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.util.PreferenceUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GroupImagesTutorialUuidSaveInteractor(
    private val context: Context
) : GroupImagesTutorialUuidSaveUsecase() {

    override suspend fun execute(input: String): Flow<Result<Unit, Throwable>> {
        // The write happens when execute is called, before the returned flow is collected.
        PreferenceUtil.setUuidOfDisableNeverGatheredImagesTutorial(context, input)

        return flow {
            emit(Ok(Unit))
        }
    }
}
