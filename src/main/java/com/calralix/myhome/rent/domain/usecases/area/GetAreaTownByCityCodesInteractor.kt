/*
 * Fetches the area towns for a list of city codes from AreaRepository and returns them as a Flow
 * that emits once. Successes pass through unchanged, and repository errors become
 * GetAreaTownError.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.AreaTownModel
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepository
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class GetAreaTownByCityCodesInteractor @Inject constructor(
    private val areaRepository: AreaRepository
) : GetAreaTownByCityCodesUsecase() {

    /**
     * The flow is cold, so the repository is queried only when a collector starts, and again on
     * each new collection. With no flowOn, the call runs in the collector's context.
     */
    override suspend fun execute(input: List<String>): Flow<Result<List<AreaTownModel>, GetAreaTownError>> {
        return flow {
            emit(areaRepository.getAreaTownsByCityCodes(input))
        }
            .map {
                // Both repository error kinds collapse into the same GetAreaTownError, whose
                // message is the wrapped exception's toString.
                when (it) {
                    is Ok -> it
                    is Err -> Err(
                        when (val error = it.error) {
                            is AreaRepositoryError.DatabaseError -> GetAreaTownError(error.e.toString())
                            is AreaRepositoryError.UnexpectedError -> GetAreaTownError(error.e.toString())
                        }
                    )
                }
            }
    }
}
