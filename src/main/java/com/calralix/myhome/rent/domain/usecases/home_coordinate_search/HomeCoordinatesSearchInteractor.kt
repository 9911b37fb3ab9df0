/*
 * Searches home group coordinates for a search condition by passing the condition's queryItems to
 * the repository, then maps the repository result into this use case's error types. The returned
 * flow emits a single Result: Ok values pass through unchanged, while each HomeRepositoryError
 * becomes a HomeSearchError, and every kind except connection errors is logged through Timber
 * first.
 */
package com.calralix.myhome.rent.domain.usecases.home_coordinate_search

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepository
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class HomeCoordinatesSearchInteractor @Inject constructor(
    private val homeRepository: HomeRepository
): HomeCoordinatesSearchUsecase() {

    override suspend fun execute(
        input: HomeSearchConditionModel
    ): Flow<Result<Set<HomeGroupPositionCoordinateModel>, HomeSearchError>> {
        // The repository call sits inside flow{}, so execute returns without querying; the search
        // runs only when the flow is collected, and again on every collection.
        return flow{
            emit(homeRepository.searchHomePositionCoordinates(input.queryItems))
        }.map {
            // リポジトリのエラーをユースケースのエラーに変換
            when(it){
                is Ok -> it
                is Err -> {
                    // This when has no else branch, so it compiles only while these four checks
                    // cover every HomeRepositoryError subtype, and a new subtype needs its own
                    // branch here.
                    val transformedError = when(val e = it.error){
                        is HomeRepositoryError.ConnectionError -> {
                            HomeSearchError.ConnectionError("Connection Error")
                        }
                        is HomeRepositoryError.RequestError -> {
                            Timber.e("request error: code = ${e.code}, message = ${e.message}")
                            HomeSearchError.RequestError(e.message)
                        }
                        is HomeRepositoryError.ResponseError -> {
                            Timber.e("request error: code = ${e.code}, message = ${e.message}")
                            HomeSearchError.ResponseError(e.message)
                        }
                        is HomeRepositoryError.UnexpectedResponseError -> {
                            Timber.e(e.e.stackTraceToString())
                            // Unexpected responses become a ResponseError whose message is the
                            // error's toString, while the wrapped throwable's stack trace goes
                            // only to the log.
                            HomeSearchError.ResponseError(e.toString())
                        }
                    }
                    Err(transformedError)
                }
            }
        }
    }

}//class
