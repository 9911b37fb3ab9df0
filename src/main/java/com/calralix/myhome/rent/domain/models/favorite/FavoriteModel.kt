/*
 * Holds one favorite home entry and builds it from either a home record or a recommended home.
 * Fields a factory does not set fall back to the constructor defaults.
 */
package com.calralix.myhome.rent.domain.models.favorite

import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.util.CMSDateUtil
import java.time.ZonedDateTime
import java.util.Calendar

/**
 * userRegDate defaults to the current time at construction. Neither factory sets it, so every
 * entry they build is stamped when the factory runs.
 */
data class FavoriteModel(
    val psid: String,
    val groupId: String,
    val keepPropertyKey: String,
    val userRegDate: ZonedDateTime = ZonedDateTime.now(),
    val clientId: String = "",
    val expDate: Calendar = CMSDateUtil.convertToCalendar("00000000000000"),
    val housingImgBig: String = "",
) {
    companion object {
        /**
         * A null multipleInquiryParameter becomes an empty keepPropertyKey. The other fields are
         * copied from the home record's getters.
         */
        fun fromHomeInfo(
            homeInfo: HomeInfo,
        ): FavoriteModel = FavoriteModel(
            psid = homeInfo.getPSID(),
            groupId = homeInfo.getGroupID(),
            keepPropertyKey = homeInfo.multipleInquiryParameter() ?: "",
            clientId = homeInfo.getClientID(),
            expDate = homeInfo.getExpDate(),
            housingImgBig = homeInfo.getBigHousingImgURL(),
        )

        /**
         * keepPropertyKey is always empty for entries built here. The remaining fields come
         * straight from the recommended home.
         */
        fun fromRecommendedHome(
            recommendedHomeModel: RecommendedHomeModel,
        ): FavoriteModel = FavoriteModel(
            psid = recommendedHomeModel.psid,
            groupId = recommendedHomeModel.groupId,
            keepPropertyKey = "",
            clientId = recommendedHomeModel.clientId,
            expDate = recommendedHomeModel.expDate,
            housingImgBig = recommendedHomeModel.housingImgUrlBig,
        )
    }
}
