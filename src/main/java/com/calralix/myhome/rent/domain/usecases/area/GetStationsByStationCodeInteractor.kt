/*
 * Looks up stations for a list of station codes through the injected repository and hands the
 * result back as a single-value Flow. A successful repository result passes through unchanged. A
 * failure is translated into this use case's own error type, and only the text of the underlying
 * exception is kept.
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

class GetStationsByStationCodeInteractor @Inject constructor(
    private val areaRepository: AreaRepository,
) : GetStationsByStationCodeUsecase() {
    override suspend fun execute(input: List<String>):
            Flow<Result<List<AreaStationModel>, GetStationsByStationCodeError>> {
        return flow {
            // The repository is queried only when the flow is collected, and again on every new
            // collection.
            emit(areaRepository.getStationsByStationCode(input))
        }
            .map {
                when (it) {
                    is Ok -> it
                    is Err -> when (val error = it.error) {
                        is AreaRepositoryError.DatabaseError
                        -> Err(GetStationsByStationCodeError.LogicError(error.e.toString()))
                        is AreaRepositoryError.UnexpectedError
                        -> Err(GetStationsByStationCodeError.UnexpectedError(error.e.toString()))
                    }
                }
            }
            .flowOn(Dispatchers.IO)
    }
}
