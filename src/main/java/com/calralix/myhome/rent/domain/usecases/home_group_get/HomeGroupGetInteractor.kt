/*
 * Fetches a home group by id from the home repository and turns repository failures into
 * home-group error cases. The returned flow emits a single value: Ok results pass through
 * unchanged, and each Err is rewrapped according to its repository error type.
 */
package com.calralix.myhome.rent.domain.usecases.home_group_get

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepository
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfoParent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class HomeGroupGetInteractor @Inject constructor(private val homeRepository: HomeRepository) : HomeGroupGetUsecase() {

    /**
     * The flow builder is cold, so the repository call runs only when the flow is collected, not
     * when execute is called.
     */
    override suspend fun execute(input: HomeId): Flow<Result<HomeInfoParent, HomeGroupGetError>> = flow {
        emit(homeRepository.getHomeGroup(input))
    }.map {
        when (it) {
            is Ok -> it
            is Err -> when (val error = it.error) {
                is HomeRepositoryError.RequestError -> Err(HomeGroupGetError.LogicError(Exception(error.message)))
                is HomeRepositoryError.ResponseError -> Err(HomeGroupGetError.UnexpectedError(Exception(error.message)))
                is HomeRepositoryError.ConnectionError -> Err(HomeGroupGetError.ConnectionError(Exception(error.message)))
                else -> Err(HomeGroupGetError.UnexpectedError(Exception(error.message)))
            }
        }
    }
}
