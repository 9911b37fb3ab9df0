/*
 * Collects favorite migration judge results: on success it logs the result and stores it on the
 * shared view model, and on failure it only logs the error.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationJudgeResult
import com.calralix.myhome.rent.domain.usecases.favorite_migration.FavoriteMigrationJudgeError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class FavoriteMigrationJudgeResultCollector(
    private val viewModel: MainActivitySharedViewModel
) : FlowCollector<Result<FavoriteMigrationJudgeResult, FavoriteMigrationJudgeError>> {
    override suspend fun emit(value: Result<FavoriteMigrationJudgeResult, FavoriteMigrationJudgeError>) {
        if (value is Ok) {
            // The log shows only the class name of the judge result, not its field values.
            Timber.d("お気に入り物件情報保存のマイグレーション実施判定に成功しました。"  + value.value::class.java.simpleName)
            viewModel.setFavoriteMigrationJudgeResult(value.value)
        }
        if (value is Err) {
            // This collector does not call setFavoriteMigrationJudgeResult on failure, so whatever
            // it last stored there is left unchanged.
            Timber.e("お気に入り物件情報保存のマイグレーション判定に失敗しました。" + value.error)
        }
    }
}
