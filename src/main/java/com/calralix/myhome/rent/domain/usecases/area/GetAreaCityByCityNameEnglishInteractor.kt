/*
 * Looks up area cities through AreaRepository and turns repository failures into this use case's
 * own error type. execute wraps one repository call in a flow that emits exactly once, then maps
 * that Result: Ok passes through unchanged and Err is converted. The two flowOn calls run the
 * repository call on Dispatchers.Default and the mapping on Dispatchers.IO.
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

class GetAreaCityByCityNameEnglishInteractor @Inject constructor(
    private val areaRepository: AreaRepository
): GetAreaCityByCityNameEnglishUsecase() {
    override suspend fun execute(input: Pair<String, String>): Flow<Result<List<AreaCityModel>, GetAreaCityByCityNameEnglishError>> {
        return flow {
            // The pair's first and second values go to the repository in that order.
            emit(areaRepository.getAreaCityByCityNameEnglish(input.first, input.second))
        }.flowOn(Dispatchers.Default).map {
            when(it){
                is Ok -> {
                    it
                }
                is Err -> {
                    // DatabaseError becomes LogicError and UnexpectedError stays UnexpectedError;
                    // only the cause's toString() text is kept.
                    val e = when(val error = it.error){
                        is AreaRepositoryError.DatabaseError -> {
                            GetAreaCityByCityNameEnglishError.LogicError(error.e.toString())
                        }
                        is AreaRepositoryError.UnexpectedError -> {
                            GetAreaCityByCityNameEnglishError.UnexpectedError(error.e.toString())
                        }
                    }
                    Err(e)
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
