/*
 * Decodes a recommended rental home record from JSON with snake_case keys through
 * kotlinx.serialization and turns it into a RecommendedHomeModel. The translation keeps a subset
 * of the fields, mostly the v_-prefixed strings plus identifiers and image URLs. It also reduces
 * the access text to its first entry and converts the expiry string to a Calendar.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail.entities

import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeModel
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import com.calralix.myhome.rent.util.CMSDateUtil
import java.util.Calendar
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so each listed key must be present in the JSON or
 * decoding fails.
 */
@Serializable
data class RecommendedHomeEntity(
    @SerialName("condition_no") val conditionNo: Int,
    @SerialName("psid") val psid: String,
    @SerialName("group_id") val groupId: String,
    @SerialName("client_id") val clientId: String,
    @SerialName("urls") val urls: RecommendedHomeUrlsEntity,
    @SerialName("housing_img_url") val housingImgUrl: String,
    @SerialName("housing_img_url_plan") val housingImgUrlPlan: String,
    @SerialName("housing_img_url_big") val housingImgUrlBig: String,
    @SerialName("type_id") val typeId: String,
    @SerialName("v_type") val vType: String,
    @SerialName("pref_id") val prefId: String,
    @SerialName("city_id") val cityId: String,
    @SerialName("v_address") val vAddress: String,
    @SerialName("shop_id") val showId: String,
    @SerialName("v_dealer") val vDealer: String,
    @SerialName("v_access") val vAccess: String,
    @SerialName("v_rent") val vRent: String,
    @SerialName("v_maintenance_fee") val vMaintenanceFee: String,
    @SerialName("v_deposit") val vDeposit: String,
    @SerialName("v_reward") val vReward: String,
    @SerialName("v_layout1") val vLayout1: String,
    @SerialName("v_floor") val vFloor: String,
    @SerialName("v_story") val vStory: String,
    @SerialName("v_floor_area1") val vFloorArea1: String,
    @SerialName("v_build_date") val vBuildDate: String,
    @SerialName("exp_date") val expDate: String,
    @SerialName("build_date") val buildDate: String,
    @SerialName("recommend_reason") val recommendReason: String,
) : ModelTranslatable<RecommendedHomeModel> {
    // For accessInfo, split always returns at least one element, so "A 5 min,B 10 min" gives "A 5
    // min", and an empty vAccess gives "" rather than null.
    override fun translate(): RecommendedHomeModel = RecommendedHomeModel(
        psid = psid,
        groupId = groupId,
        clientId = clientId,
        rent = vRent,
        buildDate = vBuildDate,
        layout = vLayout1,
        floorArea = vFloorArea1,
        address = vAddress,
        accessInfo = vAccess.split(",").firstOrNull(),
        expDate = convertDate2Calendar(expDate),
        housingImgUrl = housingImgUrl,
        housingImgUrlBig = housingImgUrlBig,
        recommendReason = recommendReason,
    )

    // The values "", "0" and "-" are swapped for a 14-digit all-zero string, so CMSDateUtil always
    // receives that form for them; any other value is passed through unchanged.
    private fun convertDate2Calendar(date: String): Calendar = when (date) {
        "", "0", "-" -> CMSDateUtil.convertToCalendar("00000000000000")
        else -> CMSDateUtil.convertToCalendar(date)
    }
}
