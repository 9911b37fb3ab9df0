/*
 * Passes the repository's prefecture flow through, turning each failed result's repository error
 * into a GetAreaPrefecturesError and leaving successes unchanged. The first flowOn puts collection
 * of the repository flow on Dispatchers.Default. The later flowOn(Dispatchers.IO) then governs
 * only the map step, because the upstream flowOn has already fixed the context of the earlier
 * part.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepository
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class GetAreaPrefecturesInteractor @Inject constructor(
    private val areaRepository: AreaRepository
): GetAreaPrefecturesUsecase() {
    override suspend fun execute(input: Unit): Flow<Result<List<AreaPrefectureModel>, GetAreaPrefecturesError>> {
        return areaRepository.getAreaPrefectures()
            .flowOn(Dispatchers.Default)
            .map {
            it.mapError {
                // Each repository error case maps to its own case here, and the original exception
                // survives only as its toString text.
                when(it) {
                    is AreaRepositoryError.DatabaseError -> GetAreaPrefecturesError.LogicError(it.e.toString())
                    is AreaRepositoryError.UnexpectedError -> GetAreaPrefecturesError.UnexpectedError(it.e.toString())
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
