/*
 * Feeds the cloud favorites list result into the view model's favorites flow and substitutes an
 * empty list on failure, so observers always receive a list but cannot tell an error from having
 * no favorites.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class CloudFavoriteIdsCollector(private val viewModel:MainActivitySharedViewModel) : FlowCollector<Result<List<FavoriteModel>, CloudFavoriteError>> {
    override suspend fun emit(value: Result<List<FavoriteModel>, CloudFavoriteError>) = viewModel.run{
        if (value is Ok) {
            Timber.d("お気に入り物件一覧の取得に成功")
            _psidListOfCloudFavorites.emit(value.value)
        }
        if (value is Err) {
            Timber.e("お気に入り物件一覧の取得に失敗しました。 ${value.error.message}")
            // Only the log keeps the error message; the flow carries no failure marker.
            _psidListOfCloudFavorites.emit(emptyList())
        }
    }
}
