/*
 * Logs the outcome of a hidden home delete, as a debug line on Ok or as an error line with the
 * error's message on Err.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeDeleteError

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

object HiddenHomeDeleteResultCollector : FlowCollector<Result<Unit, HiddenHomeDeleteError>> {
  override suspend fun emit(result: Result<Unit, HiddenHomeDeleteError>) {
    // The when covers both Ok and Err, so every result is logged and nothing else is changed.
    when (result) {
      is Ok -> {
        Timber.d("非表示物件の削除に成功しました。")
      }
      is Err -> {
        Timber.e("非表示物件の削除に失敗しました。 ${result.error.message}")
      }
    }
  }
}
