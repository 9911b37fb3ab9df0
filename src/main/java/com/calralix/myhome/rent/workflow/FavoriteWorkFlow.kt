/*
 * Adds or removes a favorite in the background without reporting back to the caller. Each call
 * launches a coroutine on an IO-dispatched scope owned by this object and runs the matching use
 * case. It takes only the first Result that the use case's Flow emits and logs whether that result
 * is a success or a failure.
 */
package com.calralix.myhome.rent.workflow

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteAddUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.FavoriteDeleteUsecase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

@ExperimentalSerializationApi
class FavoriteWorkFlow(
    private val favoriteAddUsecase: FavoriteAddUsecase,
    private val favoriteDeleteUsecase: FavoriteDeleteUsecase
) {
    /**
     * This class never cancels the scope, so launched work is not tied to any caller's lifetime.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    fun addFavorite(favorite: FavoriteModel) {
        coroutineScope.launch {
            // 追加
            favoriteAddUsecase.execute(
                listOf(favorite)
            ).first().run {
                // first() suspends until one Result arrives and ignores any later ones; Ok is
                // logged at debug level and Err at error level.
                if (this is Ok) {
                    Timber.d("お気に入り保存に成功")
                }
                if (this is Err) {
                    Timber.e("お気に入り保存に失敗")
                }
            }
        }
    }

    fun deleteFavorite(psid: String) {
        coroutineScope.launch {
            // 削除
            favoriteDeleteUsecase.execute(
                psid
            ).first().run {
                // The same handling as in addFavorite applies here, with the deleted favorite
                // identified only by its psid.
                if (this is Ok) {
                    Timber.d("新規お気に入り削除に成功")
                }
                if (this is Err) {
                    Timber.e("新規お気に入り削除に失敗")
                }
            }
        }
    }
}
