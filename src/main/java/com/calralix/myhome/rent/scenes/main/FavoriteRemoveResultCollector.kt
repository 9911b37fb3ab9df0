/*
 * Applies the outcome of a cloud favorite removal to the view model's shared state. Each result
 * first resets the operation UI event. A success removes the returned favorites from the in-memory
 * list, evicts the first one from the cache and announces it on several flows. A failure publishes
 * the error on two flows. A separate object only logs the result of the newer removal path.
 */
package com.calralix.myhome.rent.scenes.main

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteResponseModel
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteRemoveError
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.domain.usecases.models.HomeId

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class FavoriteRemoveResultCollector<T>(private val viewModel: FavoriteViewModel) : FlowCollector<Result<CloudFavoriteResponseModel, CloudFavoriteError>> {
    override suspend fun emit(result: Result<CloudFavoriteResponseModel, CloudFavoriteError>) {
        // The reset runs before either branch, so the UI event returns to Default on success and
        // failure alike.
        viewModel._favoriteOperationUiEvent.emit(FavoriteOperationUiEvent.Default)
        result.onSuccess { cloudFavoriteResponseModel ->
            Timber.d("お気に入り物件のクラウド削除に成功")
            // Copying into an ArrayList allows editing and then assigning a new list instance back
            // to _favoriteList.
            val currentList = ArrayList(viewModel._favoriteList.value)
            val deleteFavoriteList = cloudFavoriteResponseModel.requestFavoriteModelList
            // Each returned psid is wrapped as a HomeId so it compares with list entries, and
            // psids not in the list are simply ignored.
            currentList.removeAll(deleteFavoriteList.map { HomeId.newInstance(it.psid) })
            viewModel._favoriteList.value = currentList

            // Fires only when this removal empties the list, for example removing the only
            // remaining favorite.
            if (currentList.isEmpty()) {
                viewModel.firebaseAnalytics.logEvent("delete_all_bookmark", null)
            }

            // Only the first favorite in the response is evicted and announced, so the response
            // list must not be empty or first() throws.
            val removeFavoriteModel: FavoriteModel = deleteFavoriteList.first()
            viewModel.cachedMyFavoriteRepository.removeFavoriteHome(removeFavoriteModel)
            viewModel._newFavoriteRemoveQuery.emit(removeFavoriteModel)
            viewModel._favoriteOperationResult.emit(
                FavoriteOperationResultEvent.SucceededOfRemove(
                    removeFavoriteModel, viewModel._account.value
                )
            )
            // The refresh of users registering this favorite is requested only when the group id
            // converts to a HomeGroupId; a null result skips it.
            HomeGroupId.new(removeFavoriteModel.groupId)?.let { viewModel._updateTotalUsersRegisteringFavoriteQuery.emit(it) }
        }
        result.onFailure { err ->
            Timber.e("お気に入り物件のクラウド削除に失敗 ${err.message}")
            viewModel._favoriteRemoveError.emit(err)
            viewModel._favoriteOperationResult.emit(FavoriteOperationResultEvent.Failed(err, false))
        }
    }
}

// 新規お気に入り削除の結果（ログのみ）
internal object NewFavoriteRemoveResultCollector :
    FlowCollector<Result<Unit, NewFavoriteRemoveError>> {
    override suspend fun emit(
        result: Result<Unit, NewFavoriteRemoveError>,
    ) {
        // Both outcomes are only logged, and nothing is emitted to any view model state.
        when (result) {
            is Ok -> Timber.d("新規お気に入り削除に成功")
            is Err -> {
                Timber.w("新規お気に入り削除に失敗")
            }
        }
    }
}
