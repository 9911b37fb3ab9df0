/*
 * Fetches favorite homes from the cloud repository and turns repository failures into
 * MyFavoriteHomesGetError values. execute returns a cold flow: each collection calls the
 * repository once, emits its Result and maps it. A success passes through unchanged, and each
 * known repository error kind becomes a domain error.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.cloud

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoListModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoRequestParamModel
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepositoryError

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class MyFavoriteHomesGetInteractor @Inject constructor(
    private val cloudFavoriteRepository: CloudFavoriteRepository
) : MyFavoriteHomesGetUsecase() {

    override suspend fun execute(
        input: FavoriteHomeInfoRequestParamModel
    ): Flow<Result<FavoriteHomeInfoListModel, MyFavoriteHomesGetError>> = flow {
        // The repository call sits inside the flow builder, so it runs on each collection, not
        // when execute is called.
        emit(cloudFavoriteRepository.getMyFavoriteHomes(input))
    }.map {
        when (it) {
            is Ok -> it
            is Err -> Err(
                when (val error = it.error) {
                    is CloudFavoriteRepositoryError.ConnectionError -> MyFavoriteHomesGetError.ConnectionError
                    is CloudFavoriteRepositoryError.RequestError ->
                        MyFavoriteHomesGetError.LogicError(error.message)
                    is CloudFavoriteRepositoryError.ResponseError ->
                        MyFavoriteHomesGetError.LogicError(error.message)
                    else -> MyFavoriteHomesGetError.UnexpectedError(error.toString())
                }
            )
        }
    }

}
