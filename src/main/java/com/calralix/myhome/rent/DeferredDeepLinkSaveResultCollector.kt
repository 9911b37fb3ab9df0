/*
 * Logs a debug line when saving the deferred deep link group id succeeds; a failed save is dropped
 * without logging.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

object DeferredDeepLinkSaveResultCollector : FlowCollector<Result<Unit, Throwable>> {
  override suspend fun emit(result: Result<Unit, Throwable>) {
    when (result) {
      is Ok -> {
        Timber.d("DDLGroupIdの保存に成功しました")
      }
      else -> {}
    }
    return
  }
}
