/*
 * Result of a home detail request: the home together with its detail info.
 */
package com.calralix.myhome.rent.domain.models.home_detail

import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo
import com.calralix.myhome.rent.model.HomeInfo

data class HomeDetailInfoGetResponseModel(
    val homeInfo: HomeInfo,
    val homeDetailInfo: HomeDetailInfo,
)
