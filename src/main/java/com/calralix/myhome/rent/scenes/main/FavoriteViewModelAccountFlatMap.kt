/*
 * Forwards the account use case's result flow into a given collector, so one call streams every
 * success or error that the use case produces.
 */
package com.calralix.myhome.rent.scenes.main

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.account.AccountGetError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * FavoriteViewModel用のアカウント取得 FlatMap
 *
 * @property model FavoriteViewModel
 */
internal class FavoriteViewModelAccountFlatMap(val model: FavoriteViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<UserModel, AccountGetError>>,
        data: kotlin.Unit,
    ) {
        // The Unit argument carries nothing, and emitAll suspends until the use case flow
        // completes.
        return collector.emitAll(
                model.accountGetUsecase.execute(Unit)
        )
    }
}
