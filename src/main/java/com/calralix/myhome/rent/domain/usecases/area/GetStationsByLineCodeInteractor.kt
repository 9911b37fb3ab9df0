/*
 * Looks up the stations on one line code through the area repository and returns them as a flow
 * that emits once, converting repository failures into this use case's own error type. Each flowOn
 * moves only the operators above it, so the repository call runs on the default dispatcher and the
 * error mapping runs on IO.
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

class GetStationsByLineCodeInteractor @Inject constructor(
    private val areaRepository: AreaRepository,
) : GetStationsByLineCodeUsecase() {

    /**
     * The repository is called only when a collector starts the flow, and an Ok result passes
     * through unchanged.
     */
    override suspend fun execute(input: String): Flow<Result<List<AreaStationModel>, GetStationsByLineCodeError>> {
        return flow { emit(areaRepository.getStationsByLineCode(input)) }
            .flowOn(Dispatchers.Default)
            .map {
                // A DatabaseError becomes LogicError and an UnexpectedError stays UnexpectedError;
                // both keep only the cause's toString text, so the exception object itself is
                // dropped.
                when(it) {
                    is Err -> Err(
                        when(val error = it.error) {
                            is AreaRepositoryError.DatabaseError ->
                                GetStationsByLineCodeError
                                    .LogicError(error.e.toString())
                            is AreaRepositoryError.UnexpectedError ->
                                GetStationsByLineCodeError
                                    .UnexpectedError(error.e.toString())
                        }
                    )
                    is Ok -> it
                }
            }
            .flowOn(Dispatchers.IO)
    }
}
