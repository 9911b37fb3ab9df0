/*
 * Collects save results and only logs the success or the error message. It is a stateless object,
 * so one instance serves every collection and it changes no view-model state.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeSaveError

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal object HiddenHomeSaveResultCollector :
    FlowCollector<Result<Unit, HiddenHomeSaveError>> {
    override suspend fun emit(value: Result<Unit, HiddenHomeSaveError>) {
        value.onSuccess {
            Timber.d("非表示物件情報の保存に成功")
        }

        value.onFailure {
            Timber.e("非表示物件情報の保存に失敗しました。 ${it.message}")
        }
    }
}
