/*
 * Searches for stations by English name through the area repository and returns the answer as a
 * flow that emits once. The only flowOn comes last, so both the repository call and the error
 * mapping run on the IO dispatcher.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepository
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetStationsByNameEnglishInteractor @Inject constructor(
    private val areaRepository: AreaRepository,
) : GetStationsByNameEnglishUsecase() {
    override suspend fun execute(input: String):
            Flow<Result<List<AreaStationModel>, GetStationsByNameEnglishError>> {
        // The repository is called only when a collector starts the flow.
        return flow { emit(areaRepository.getStationsByNameEnglish(input)) }
            .map {
                // Ok passes through as is; DatabaseError maps to LogicError and UnexpectedError
                // keeps its kind, and both hold just the cause's toString text.
                when(it) {
                    is Err -> Err(
                        when(val error = it.error) {
                            is AreaRepositoryError.DatabaseError ->
                                GetStationsByNameEnglishError.LogicError(error.e.toString())
                            is AreaRepositoryError.UnexpectedError ->
                                GetStationsByNameEnglishError.UnexpectedError(error.e.toString())
                        }
                    )
                    is Ok -> it
                }
            }
            .flowOn(Dispatchers.IO)
    }
}
