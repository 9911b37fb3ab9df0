/*
 * Pairs the local hidden homes with the server home list unchanged, in the same shape as the
 * favorite judge query.
 */
package com.calralix.myhome.rent

import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.model.HomeInfo

internal object _hiddenHomeJudgeQuery {
  suspend operator fun invoke(
    localHiddenHomeList: List<HiddenHomeModel>,
    serverHomeList: List<HomeInfo>,
  ): Pair<List<HiddenHomeModel>, List<HomeInfo>> {
    return Pair(localHiddenHomeList, serverHomeList)
  }
}
