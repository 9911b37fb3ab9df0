/*
 * Hands new-favorite add, remove and remove-all requests to their use cases on a class-owned IO
 * coroutine scope, so each method returns at once and gives nothing back to the caller. Each
 * method launches one coroutine, reads only the first result its use case's flow emits, and logs
 * whether it succeeded or failed.
 */
package com.calralix.myhome.rent.workflow

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.usecases.favorite.AllNewFavoriteRemoveUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteAddUsecase
import com.calralix.myhome.rent.domain.usecases.favorite.NewFavoriteRemoveUsecase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

/**
 * 新規お気に入り登録ワークフロー
 */
@ExperimentalSerializationApi
class NewFavoriteWorkFlow(
    private val newFavoriteAddUsecase: NewFavoriteAddUsecase,
    private val newFavoriteRemoveUsecase: NewFavoriteRemoveUsecase,
    private val allNewFavoriteRemoveUsecase: AllNewFavoriteRemoveUsecase
) {

    /**
     * WorkFlowのコルーチンスコープ
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * お気にり登録ワークフロー
     *
     * @param psid お気にり登録をする投稿のPSID
     */
    fun addFavorite(psid: String) {
        // Calls made in quick succession each launch their own coroutine on Dispatchers.IO, so
        // they can finish in any order.
        coroutineScope.launch {
            // first() suspends until the flow emits once and then stops collecting; if the flow
            // completes without emitting, it throws NoSuchElementException inside this coroutine.
            newFavoriteAddUsecase.execute(psid).first().let { result ->
                result.onSuccess { newFavoriteAddResult ->
                    Timber.d("新規お気に入り登録に成功")
                }
                // onSuccess and onFailure each run only for their matching variant, so exactly one
                // of the two log lines is written per call.
                result.onFailure { newFavoriteAddErr ->
                    Timber.w("${"新規お気に入り登録に失敗"}")
                }
            }
        }
    }

    /**
     * お気にり削除ワークフロー
     *
     * @param psid お気にり削除をする投稿のPSID
     */
    fun removeFavorite(psid: String) {
        coroutineScope.launch {
            newFavoriteRemoveUsecase.execute(psid).first().let { result ->
                result.onSuccess { newFavoriteRemoveResult ->
                    Timber.d("新規お気に入り削除に成功")
                }
                result.onFailure { newFavoriteRemoveErr ->
                    Timber.w("${"新規お気に入り削除に失敗"}")
                }
            }
        }
    }

    /**
     * 全お気にり削除ワークフロー
     */
    fun removeAllFavorite() {
        coroutineScope.launch {
            // The remove-all use case takes Unit as its input because it needs no post identifier.
            allNewFavoriteRemoveUsecase.execute(Unit).first().let { result ->
                result.onSuccess { allNewFavoriteRemoveResult ->
                    Timber.d("新規お気に入り全削除に成功")
                }
                result.onFailure { allNewFavoriteRemoveErr ->
                    Timber.w("${"新規お気に入り全削除に失敗"}")
                }
            }
        }
    }
}
