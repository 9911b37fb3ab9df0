/*
 * Logs a debug line when deleting the stored deferred deep link group id succeeds; a failed result
 * is ignored without logging.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

object ParentHomeDeleteResultCollector : FlowCollector<Result<Unit, Throwable>> {
  override suspend fun emit(result: Result<Unit, Throwable>) {
    when (result) {
      is Ok -> {
        Timber.d("DDLGroupIdの削除に成功しました")
      }
      else -> {}
    }
  }
}
