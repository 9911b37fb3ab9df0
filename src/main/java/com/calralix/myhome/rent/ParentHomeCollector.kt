/*
 * Handles the result of fetching the parent home for a deferred deep link. On Ok it publishes the
 * home to the view model's shared advertised home and sends a success tracking event. On Err it
 * deletes the stored group id and then sends a failure event.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.domain.usecases.parent_home_get.ParentHomeGetError
import com.calralix.myhome.rent.model.HomeInfoParent

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class ParentHomeCollector(private val model: MainActivitySharedViewModel, private val groupId: HomeGroupId) : FlowCollector<Result<HomeInfoParent, ParentHomeGetError>> {
  override suspend fun emit(result: Result<HomeInfoParent, ParentHomeGetError>) {
    when (result) {
      is Ok -> {
        Timber.d("DDL物件の取得に成功しました")
        val parentHome = result.value
        model._sharedAdvertisedHomeInfoParent.value = parentHome
        model.treasureDataUtil.sendTDEventNew(
          251L, "action",
          "ディファードディープリンク", "物件取得", "成功", null, parentHome.psid, parentHome.groupId, ""
        )
        return
      }
      else -> {}
    }
    when (result) {
      is Err -> {
        val error = result.error

        // 物件が取得できなかった場合、保存済みのDDLGroupIdを削除する
        val dLLParentHomeDeleteFlow = model.deferredDeepLinkGroupIdDeleteUsecase.execute(Unit)
        // collect suspends until the delete flow finishes, so the failure event is sent only after
        // the delete has run.
        dLLParentHomeDeleteFlow.collect(ParentHomeDeleteResultCollector)

        // There is no home on failure, so the psid argument is null and the group id comes from
        // the constructor.
        model.treasureDataUtil.sendTDEventNew(
          251L, "action",
          "ディファードディープリンク", "物件取得", "失敗", null, null, groupId.value, ""
        )
        return
      }
      else -> {}
    }
  }
}
