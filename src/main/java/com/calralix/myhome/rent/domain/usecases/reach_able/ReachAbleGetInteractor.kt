/*
 * Runs one repository lookup for the given commute locations and returns it as a flow. Repository
 * errors are translated into ReachAbleGetError, and successful results pass through unchanged.
 * Each collection of the flow emits exactly one result.
 */
package com.calralix.myhome.rent.domain.usecases.reach_able

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.search_commute.CommuteLocationModel
import com.calralix.myhome.rent.domain.usecases.reach_able.repository_interfaces.ReachAbleReposiotryError
import com.calralix.myhome.rent.domain.usecases.reach_able.repository_interfaces.ReachAbleRepository
import com.calralix.myhome.rent.model.SearchData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ReachAbleGetInteractor @Inject constructor(
    val repository: ReachAbleRepository
): ReachAbleGetUsecase() {

    override suspend fun execute(input: List<CommuteLocationModel>): Flow<Result<List<SearchData>, ReachAbleGetError>> {
        // The repository call is deferred until the flow is collected, and it runs again on every
        // new collection.
        return flow {
            emit(repository.getInformation(input))
        }.map { result ->
            when(result) {
                is Ok -> result
                is Err -> Err(when(val error = result.error) {
                    // The when has no else branch, so adding a repository error kind stops
                    // compilation until it is mapped here. Both response error kinds become
                    // UnexpectedResponseError: one keeps its message, and the other is stored as
                    // its toString text.
                    ReachAbleReposiotryError.ConnectionError -> ReachAbleGetError.ConnectionError
                    is ReachAbleReposiotryError.ResponseError ->  ReachAbleGetError.UnexpectedResponseError(error.message)
                    is ReachAbleReposiotryError.UnexpectedResponseError -> ReachAbleGetError.UnexpectedResponseError(error.toString())
                })
            }
        }
    }
}
