/*
 * Stores whether the onboarding tutorial has been shown and reports success through a Flow. The
 * preference write happens as soon as execute is called, whether or not the flow is collected. The
 * returned flow always emits a single Ok(Unit).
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

class OnboardingTutorialDidDisplaySaveInteractor @Inject constructor(@ApplicationContext private val context: Context) :
    OnboardingTutorialDidDisplaySaveUsecase() {

    override suspend fun execute(input: Boolean): Flow<Result<Unit, Throwable>> {

        PreferenceUtil.setOnboardingTutorialDidDisplay(context, input)

        return flow { emit(Ok(Unit)) }
    }
}
