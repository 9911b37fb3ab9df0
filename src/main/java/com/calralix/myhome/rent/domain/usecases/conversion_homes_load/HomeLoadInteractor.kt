/*
 * Loads one home by id as a one-shot flow and turns the repository's answer into a use-case
 * result. The id is wrapped in a one-element list for the repository. On success the flow carries
 * the first home returned. On failure each repository error kind is logged and mapped onto a
 * search error. The whole upstream, the repository call included, runs on the IO dispatcher
 * through flowOn, not on the collector's thread.
 */
package com.calralix.myhome.rent.domain.usecases.conversion_homes_load

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepository
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber

class HomeLoadInteractor @Inject constructor(
    private val homeRepository: HomeRepository
) :HomeLoadUsecase(){
    override suspend fun execute(input: HomeId): Flow<Result<HomeInfo?, HomeSearchError>> {
        return flow {
            // The flow is cold, so the repository is queried only when a collector subscribes, and
            // again for each new collector.
            emit(homeRepository.searchHomeItems(listOf(input)))

        }.map {
            when(it){
                is Ok -> {
                    val homes = it.value
                    Timber.d("物件情報の取得に成功 ${homes.firstOrNull()?.psid}")
                    // An empty list gives Ok(null) rather than an error. If more than one home
                    // comes back, only the first is kept.
                    Ok(homes.firstOrNull())
                }
                is Err -> {
                    Err(when(val e=it.error){
                        is HomeRepositoryError.ConnectionError -> {

                            // The repository's connection error details are dropped and replaced
                            // by this fixed message.
                            HomeSearchError.ConnectionError("Connection Error")

                        }
                        is HomeRepositoryError.RequestError -> {
                            Timber.e("request error: code = ${e.code}, message = ${e.message}")

                            // The status code is only logged; just the message travels on in the
                            // search error.
                            HomeSearchError.RequestError(e.message)


                        }
                        is HomeRepositoryError.ResponseError -> {
                            Timber.e("request error: code = ${e.code}, message = ${e.message}")

                            HomeSearchError.ResponseError(e.message)

                        }
                        is HomeRepositoryError.UnexpectedResponseError -> {
                            Timber.e(e.e.stackTraceToString())
                            // Unexpected responses are reported as ResponseError, carrying the
                            // error's toString text instead of a message.
                            HomeSearchError.ResponseError(e.toString())
                        }
                    })
                }
            }
        }.flowOn(Dispatchers.IO)
    }
}
