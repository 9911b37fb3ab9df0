/*
 * Fetches the railway list for a code string from AreaRepository as a one-item Flow and turns
 * repository errors into this use case's own error types. The repository call runs on
 * Dispatchers.Default and the error mapping runs on Dispatchers.IO. Successful results pass
 * through unchanged.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.area.AreaRailwayModel
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepository
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetRailwayByPrefCodeInteractor @Inject constructor(
    private val areaRepository: AreaRepository
) : GetRailwayByPrefCodeUsecase() {
    override suspend fun execute(input: String): Flow<Result<List<AreaRailwayModel>, GetRailwayByPrefCodeError>> {
        // Emits exactly one value, which is the repository result. The flowOn just after this
        // block moves the call onto Dispatchers.Default.
        return flow {
            emit(
                areaRepository.getRailwayByPrefCode(input)
            )
        }.flowOn(Dispatchers.Default).map { result ->
            when (result) {
                is Ok -> result
                is Err -> {
                    // This when is an expression, so it must cover every AreaRepositoryError
                    // subtype, and a new subtype needs a branch here. The cause is kept only as
                    // its toString() text.
                    result.error.let { error ->
                        Err(
                            when (error) {
                                is AreaRepositoryError.DatabaseError -> {
                                    GetRailwayByPrefCodeError.LogicError(
                                        error.e.toString()
                                    )
                                }

                                is AreaRepositoryError.UnexpectedError -> {
                                    GetRailwayByPrefCodeError.UnexpectedError(
                                        error.e.toString()
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
