/*
 * Removes the stored deferred-deep-link group id from preferences and reports completion as a
 * single-value flow.
 */
package com.calralix.myhome.rent.domain.usecases.deferred_deep_link

import android.content.Context
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.util.PreferenceUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DeferredDeepLinkGroupIdDeleteInteractor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val preferenceUtil: PreferenceUtil
):DeferredDeepLinkGroupIdDeleteUsecase() {
    override suspend fun execute(input: Unit): Flow<Result<Unit, Throwable>> {
        // The removal runs as soon as execute is called, not when the flow is collected. It
        // happens even if nobody ever collects the result.
        preferenceUtil.removeDeferredDeepLinkGroupId(context)
        return flow{
            // Ok is emitted without checking the removal's outcome.
            emit(Ok(Unit))
        }
    }
}
