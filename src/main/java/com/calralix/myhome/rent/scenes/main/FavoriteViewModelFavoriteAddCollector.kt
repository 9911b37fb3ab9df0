/*
 * Applies the outcome of a cloud favorite add to the favorites view model's shared flows. On
 * success it extends the held favorite ID list, caches and announces the new home, and may request
 * a refresh of that home's registering-user count. On failure it publishes the error on two flows.
 */
package com.calralix.myhome.rent.scenes.main

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteResponseModel
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * FavoriteViewModel、お気にいり物件追加の FlowCollector 実装
 *
 * @property model FavoriteViewModel
 */
internal class FavoriteViewModelFavoriteAddCollector(
        val model: FavoriteViewModel
) : FlowCollector<Result<CloudFavoriteResponseModel, CloudFavoriteError>> {

    override suspend fun emit(
            value: Result<CloudFavoriteResponseModel, CloudFavoriteError>
    ) {
        // This runs before either branch, so every result first resets the UI event to Default.
        model._favoriteOperationUiEvent
                .emit(FavoriteOperationUiEvent.Default)

        value.onSuccess {

            val currentFavoriteHomeIdList = mutableListOf<HomeId>()
            currentFavoriteHomeIdList.addAll(model._favoriteList.value)
            // Response entries whose psid HomeId.newInstance rejects are dropped. No duplicate
            // check is made, so a held [A, B] with a returned [B] becomes [A, B, B].
            val newFavoriteHomeId = it.requestFavoriteModelList.mapNotNull {
                HomeId.newInstance(it.psid)
            }
            currentFavoriteHomeIdList.addAll(
                    newFavoriteHomeId
            )
            currentFavoriteHomeIdList.forEach {
                Timber.d("お気に入り物件のクラウド保存に成功 ${it.value}")
            }
            // The copy is built in full and then assigned once, which leaves the previous list
            // object untouched.
            model._favoriteList.value = currentFavoriteHomeIdList

            model.firebaseAnalytics.logEvent("add_bookmark", null)

            // first() needs at least one entry in the response. Only that entry is cached, emitted
            // and reported, even if several were returned.
            val newFavoriteHome = it.requestFavoriteModelList.first()

            model.cachedMyFavoriteRepository.saveFavoriteHome(newFavoriteHome)

            model._newFavoriteAddQuery.emit(newFavoriteHome)


            model._favoriteOperationResult
                    .emit(FavoriteOperationResultEvent.SucceededOfAdd(
                            favorite = newFavoriteHome,
                            account = model._account.value
                    ))

            val groupId = HomeGroupId.new(
                    groupId = newFavoriteHome.groupId
            )

            // HomeGroupId.new may yield null, and in that case no count-update query is emitted.
            groupId?.let {
                model._updateTotalUsersRegisteringFavoriteQuery
                        .emit(it)
            }

            Timber.d("お気に入り物件のクラウド保存に成功 ${currentFavoriteHomeIdList.size})")
        }

        value.onFailure {
            Timber.e("お気に入り物件のクラウド保存に失敗 ${it.message}")
            model._favoriteAddError.emit(it)
            model._favoriteOperationResult
                    .emit(FavoriteOperationResultEvent.Failed(
                            error = it,
                            isAdd = true
                    ))
        }
    }
}
