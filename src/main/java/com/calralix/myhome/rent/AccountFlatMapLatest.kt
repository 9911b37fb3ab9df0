/*
 * Forwards every result from the account-get use case into the given collector; the unused Unit
 * argument fits the (collector, value) shape of a flow transform.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.account.AccountGetError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * アカウント情報取得の結果Flowをそのまま流す。
 */
class AccountFlatMapLatest(private val viewModel: MainActivitySharedViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Result<UserModel, AccountGetError>>, it: Unit){
        // アカウント情報取得のUAをコール
        val flow = viewModel.accountGetUsecase.execute(Unit)
        // emitAll suspends until the use case flow completes.
        collector.emitAll(flow = flow)
    }
}
