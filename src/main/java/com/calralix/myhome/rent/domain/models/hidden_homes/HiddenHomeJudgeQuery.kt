package com.calralix.myhome.rent.domain.models.hidden_homes

import com.calralix.myhome.rent.model.HomeInfo

/**
 * The homes to judge and the registered hidden homes.
 */
data class HiddenHomeJudgeQuery(
    val homeInfoList: List<HomeInfo>?,
    val hiddenHomeModelList: List<HiddenHomeModel>,
)
