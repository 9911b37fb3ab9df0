/*
 * Decides whether to display the onboarding tutorial by inverting the stored shown flag. The
 * preference is read once when execute runs, so a flow collected later still emits that earlier
 * value.
 */
package com.calralix.myhome.rent.domain.usecases.onboarding_tutorial

import android.content.Context
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.util.PreferenceUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

class OnboardingTutorialDisplayJudgeInteractor @Inject constructor(@ApplicationContext private val context: Context) :
    OnboardingTutorialDisplayJudgeUsecase() {

    override suspend fun execute(input: Unit): Flow<Result<Boolean, Throwable>> {

        val isShown = PreferenceUtil.getOnboardingTutorialDidDisplay(context)

        return flow {
            // A stored true (already shown) emits false, and a stored false emits true.
            emit(Ok(!isShown))
        }
    }
}
