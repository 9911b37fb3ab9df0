/*
 * Consumes cloud favorite fetch results. A success publishes the favorites' psids on the view
 * model's shared _cloudFavoritePsids flow. A failure is only logged, so nothing is emitted for it.
 */
package com.calralix.myhome.rent.scenes.main

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class CloudFavoriteListCollector<T>(private val viewModel: FavoriteViewModel) : FlowCollector<Result<List<FavoriteModel>, CloudFavoriteError>> {
    override suspend fun emit(result: Result<List<FavoriteModel>, CloudFavoriteError>) {
        result.onSuccess { favorites ->
            Timber.d("クラウドお気に入り物件の取得に成功")
            // Only psids are forwarded, in the order the list arrived, and an empty success still
            // emits an empty list.
            viewModel._cloudFavoritePsids.emit(favorites.map(FavoriteModel::psid))
        }
        result.onFailure { err ->
            Timber.e("クラウドお気に入り物件の取得に失敗 ${err.message}")
        }
    }
}
