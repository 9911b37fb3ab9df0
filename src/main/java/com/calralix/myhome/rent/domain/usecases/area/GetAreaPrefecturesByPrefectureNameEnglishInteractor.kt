/*
 * Wraps one repository lookup of prefectures by an English prefecture name in a cold flow that
 * emits a single result. A failed result has its repository error turned into this use case's
 * error, and a success passes through unchanged. The flowOn at the end moves the repository call
 * and the mapping onto Dispatchers.IO, because flowOn applies to everything upstream of it.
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
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class GetAreaPrefecturesByPrefectureNameEnglishInteractor @Inject constructor (
    private val areaRepository: AreaRepository
) : GetAreaPrefecturesByPrefectureNameEnglishUsecase() {
    override suspend fun execute(input: String): Flow<Result<List<AreaPrefectureModel>, GetAreaPrefecturesByPrefectureNameEnglishError>> {
        return flow {
            emit(areaRepository.getAreaPrefecturesByPrefectureNameEnglish(input))
        }.map { it ->
            it.mapError {
                // Because this when is used as an expression, it must cover every
                // AreaRepositoryError subtype, so a new subtype needs a branch here. Only the
                // exception's toString text is kept.
                when(it) {
                    is AreaRepositoryError.DatabaseError -> GetAreaPrefecturesByPrefectureNameEnglishError.LogicError(it.e.toString())
                    is AreaRepositoryError.UnexpectedError -> GetAreaPrefecturesByPrefectureNameEnglishError.UnexpectedError(it.e.toString())
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
