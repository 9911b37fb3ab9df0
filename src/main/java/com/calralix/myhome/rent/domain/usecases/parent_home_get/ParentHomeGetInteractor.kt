/*
 * Fetches one home group's parent info from HomeRepository and rewraps repository failures as
 * ParentHomeGetError. execute builds a cold flow that emits a single repository result. map then
 * passes Ok through unchanged and converts each Err into the matching use-case error, keeping only
 * the original message text.
 */
package com.calralix.myhome.rent.domain.usecases.parent_home_get

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepository
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.model.HomeInfoParent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ParentHomeGetInteractor @Inject constructor(
    private val homeRepository: HomeRepository
) : ParentHomeGetUsecase() {

    override suspend fun execute(input: HomeGroupId): Flow<Result<HomeInfoParent, ParentHomeGetError>> {
        // The repository is only called when the flow is collected, and again on every new
        // collection.
        return flow {
            emit(homeRepository.getHome(input))
        }.map { homeGetResult ->
            when (homeGetResult) {
                is Ok -> {
                    // Success is returned as the same Result object, so callers receive the
                    // repository's HomeInfoParent untouched.
                    homeGetResult
                }

                is Err -> {
                    val error = homeGetResult.error
                    Err(
                        when (error) {
                            is HomeRepositoryError.ConnectionError -> {
                                ParentHomeGetError.ConnectionError(Exception(error.message))
                            }

                            is HomeRepositoryError.RequestError -> {
                                // A failed request is reported as a logic error rather than a
                                // connection problem.
                                ParentHomeGetError.LogicError(Exception(error.message))
                            }

                            is HomeRepositoryError.ResponseError -> {
                                ParentHomeGetError.UnexpectedError(Exception(error.message))
                            }

                            else -> {
                                // Any other repository error type also ends as UnexpectedError,
                                // the same as a bad response.
                                ParentHomeGetError.UnexpectedError(Exception(error.message))
                            }
                        }
                    )
                }
            }
        }
    }
}
