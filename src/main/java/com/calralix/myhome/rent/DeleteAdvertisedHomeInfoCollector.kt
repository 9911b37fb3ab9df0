/*
 * When deleting the deferred deep link group id succeeds, this logs it and clears the view model's
 * shared advertised parent home; a failure changes nothing.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class DeleteAdvertisedHomeInfoCollector(private val model: MainActivitySharedViewModel) : FlowCollector<Result<Unit, Throwable>> {
  override suspend fun emit(value: Result<Unit, Throwable>) {
    when (value) {
      is Ok -> {
        Timber.d("DDLGroupIdの削除に成功しました")
        // The advertised home is cleared only after Ok, so it stays set when the delete fails.
        model._sharedAdvertisedHomeInfoParent.value = null
      }
      else -> {}
    }
    return
  }
}
