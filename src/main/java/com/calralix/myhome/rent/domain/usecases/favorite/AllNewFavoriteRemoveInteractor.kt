/*
 * Asks the favorite repository to delete every new favorite and turns its result into a Flow of
 * Result with usecase-level errors. Success passes through unchanged; repository logic errors keep
 * their message, while database and unexpected errors are logged with their stack traces and both
 * become UnexpectedError.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * 全ての新着お気に入り情報をリポジトリから削除するUsecaseの実装クラス
 *
 * @property favoriteRepository お気に入りの情報を操作するリポジトリ interface
 * */
class AllNewFavoriteRemoveInteractor @Inject constructor(
    private val favoriteRepository: FavoriteRepository
) : AllNewFavoriteRemoveUsecase() {

    /**
     * The flow is cold: the repository removal runs once per collection, not when execute is
     * called.
     */
    override suspend fun execute(input: Unit): Flow<Result<Unit, AllNewFavoriteRemoveError>> =
        flow {  emit(favoriteRepository.removeAllNewFavorite())  }
            .map { result ->
                when (result) {
                    // 削除成功の場合これを返す：Unit
                    is Ok -> result

                    // 削除失敗
                    is Err -> {
                        // Held in a local val so the when below can smart-cast it to each subtype.
                        val error = result.error
                        // This when has no else branch, so any new FavoriteRepositoryError subtype
                        // needs its own case here.
                        when (error) {

                            // ロジックエラーの場合
                            is FavoriteRepositoryError.LogicError -> {
                                Timber.e(error.message)
                                Err(AllNewFavoriteRemoveError.LogicError(error.message))
                            }

                            // データベースエラーの場合
                            is FavoriteRepositoryError.DataBaseError -> {
                                Timber.e(error.e.stackTraceToString())
                                // The message is the repository error's toString, and the stack
                                // trace reaches only the log.
                                Err(AllNewFavoriteRemoveError.UnexpectedError(error.toString()))
                            }

                            // 予期しないエラーの場合
                            is FavoriteRepositoryError.UnexpectedError -> {
                                Timber.e(error.e.stackTraceToString())
                                Err(AllNewFavoriteRemoveError.UnexpectedError(error.toString()))
                            }
                        }
                    }
                }
            }
}
