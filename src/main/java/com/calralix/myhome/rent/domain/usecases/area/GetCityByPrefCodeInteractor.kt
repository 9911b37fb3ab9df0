/*
 * Looks up the cities for one prefecture code through AreaRepository and returns the outcome as a
 * Flow that emits once. Successes pass through unchanged, and repository failures map onto the
 * GetCityByPrefCodeError variants.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepository
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetCityByPrefCodeInteractor @Inject constructor(
    private val areaRepository: AreaRepository
) : GetCityByPrefCodeUsecase() {

    override suspend fun execute(input: String): Flow<Result<List<AreaCityModel>, GetCityByPrefCodeError>> {
        // Each flowOn moves only the operators above it. The repository call here runs on
        // Dispatchers.Default, the mapping below runs on Dispatchers.IO, and the collector keeps
        // its own context.
        return flow {
            emit(areaRepository.getCityByPrefCode(input))
        }
            .flowOn(Dispatchers.Default)
            .map {
                // DatabaseError becomes LogicError, and UnexpectedError stays UnexpectedError;
                // both keep the exception's toString as the message. This when must cover every
                // AreaRepositoryError subtype.
                when (it) {
                    is Ok -> it
                    is Err -> Err(
                        when (val error = it.error) {
                            is AreaRepositoryError.DatabaseError -> GetCityByPrefCodeError.LogicError(
                                error.e.toString()
                            )
                            is AreaRepositoryError.UnexpectedError -> GetCityByPrefCodeError.UnexpectedError(
                                error.e.toString()
                            )
                        }
                    )
                }
            }
            .flowOn(Dispatchers.IO)
    }
}
