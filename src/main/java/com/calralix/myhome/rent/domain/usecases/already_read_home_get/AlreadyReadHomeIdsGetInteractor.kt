/*
 * Supplies the IDs of homes already read, taken from the shared read-info provider, as a one-item
 * flow.
 */
package com.calralix.myhome.rent.domain.usecases.already_read_home_get

import android.content.Context
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.provider.ReadInfoProvider
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AlreadyReadHomeIdsGetInteractor @Inject constructor(
    @ApplicationContext private val context: Context
): AlreadyReadHomeIdsGetUsecase() {
    override suspend fun execute(input: Unit): Flow<Result<List<HomeId>, Throwable>> {
        // The list is read as soon as execute runs, not when the flow is collected, so an
        // exception here leaves execute directly instead of arriving as an Err.
        val homeIds = ReadInfoProvider.getSharedProvider(context = context).getHomeIdList()
        // The flow emits exactly one Ok and then completes; it never emits Err.
        return flow { emit(Ok(homeIds)) }
    }
}
