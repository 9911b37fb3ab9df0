/*
 * Turns the cloud favorite-homes result into FavoriteModel entries and publishes them on the view
 * model's cloud favorites info flow, emitting an empty list when the fetch fails.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoListModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.MyFavoriteHomesGetError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class FavoriteHomeInfoCollector(private val viewModel:MainActivitySharedViewModel) :
    FlowCollector<Result<FavoriteHomeInfoListModel, MyFavoriteHomesGetError>> {
    override suspend fun emit(value: Result<FavoriteHomeInfoListModel, MyFavoriteHomesGetError>) =
        viewModel.run {
                if (value is Ok) {
                    Timber.d("お気に入り物件情報一覧の取得に成功")

                    // Pairs homes with metadata by index, and zip stops at the shorter list, so 3
                    // homes and 2 metadata entries give only 2 models and the third home is
                    // dropped.
                    value.value.homeInfoParentList.zip(value.value.metaDataList)
                        .map { (parent, metaData) ->
                        FavoriteModel(
                            parent.psid,
                            parent.groupId,
                            parent.homeInfo.multipleInquiryParameter() ?: "",
                            metaData.createdAt
                        )
                    }.also {
                        _favoriteInfoOfCloudFavorites.emit(it)
                    }
                }
                if (value is Err) {
                    Timber.e("お気に入り物件情報一覧の取得に失敗しました。 ${value.error.message}")
                    // As with the id list, a failure is visible only in the log, because observers
                    // just see an empty list.
                    _favoriteInfoOfCloudFavorites.emit(emptyList<FavoriteModel>())
                }
            }
}
