package com.calralix.myhome.rent.domain.models.hidden_homes

import com.calralix.myhome.rent.model.HomeInfo

/**
 * The registered hidden homes and the homes to judge (the order its caller builds it in).
 */
data class HiddenHomeJudgeQuery(
    val hiddenHomeModelList: List<HiddenHomeModel>,
    val homeInfoList: List<HomeInfo>?,
)
