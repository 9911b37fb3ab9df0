/*
 * Decodes one child item of a home search response with kotlinx.serialization and turns it into a
 * HomeInfo. Most values arrive as strings, and translate converts them. Numbers are parsed with a
 * fallback of 0, "1" flags become booleans, and date strings become Calendar values through a
 * private helper. HomeInfo arguments that this response does not carry are filled with null or
 * fixed defaults.
 */
package com.calralix.myhome.rent.infra.repositories.home_search.entities

import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.util.CMSDateUtil
import java.util.Calendar
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps JSON keys such as "PSID" or "ex3" onto these properties, and unannotated
 * properties use their own name as the key. Only positionCoordinates has a default, so a missing
 * key there decodes as null, while any other missing key makes decoding fail.
 */
@Serializable
data class ResponseHomeSearchChildEntity(
    @SerialName("PSID") val psid: String,
    val groupID: String,
    val clientID: String,
    val clientLogoURL: String,
    val tabletUrl: String,
    val smartphoneUrl: String,
    val inquiryUrl: String,
    val housingImgURL: String,
    @SerialName("v_client") val vClient: String,
    @SerialName("v_dealer") val vDealer: String,
    @SerialName("v_image") val vImage: String,
    @SerialName("v_rent") val vRent: String,
    @SerialName("v_maintenanceFee") val vMaintenanceFee: String,
    @SerialName("v_deposit") val vDeposit: String,
    @SerialName("v_reward") val vReward: String,
    // house info
    val expDate: String,
    val buildDate: String,
    val layout1: String,
    val bus: String,
    val rentAndMaintenanceFee: String,
    val rent: String,
    val isNewly: String,
    @SerialName("housingImgUrl_plan") val housingImgUrlPlan: String,
    @SerialName("housingImgUrl_big") val housingImgUrlBig: String,
    val stationAndWalks: String,
    @SerialName("ex3") val isEx3: String,
    @SerialName("ex5") val isEx5: String,
    @SerialName("ex74") val isEx74: String,
    @SerialName("ex100") val isEx100: String,
    val positionCoordinates: ResponseHomeSearchGroupsPositionCoordinateEntity? = null
) : ModelTranslatable<HomeInfo> {
    /**
     * Arguments are positional, so their order must match createInstance exactly. For example,
     * rent "85000" becomes 85000, while "" or "abc" becomes 0. isNewly is true only for exactly
     * "1", so "0" or "true" yields false.
     */
    override fun translate(): HomeInfo = HomeInfo.createInstance(
        vClient,
        clientID,
        clientLogoURL,
        psid,
        groupID,
        vDealer,
        tabletUrl,
        smartphoneUrl,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        null,
        vRent,
        vMaintenanceFee,
        vDeposit,
        vReward,
        null,
        null,
        null,
        null,
        null,
        null,
        0,
        layout1.toIntOrNull() ?: 0,
        bus.toIntOrNull() ?: 0,
        rent.toIntOrNull() ?: 0,
        rentAndMaintenanceFee.toIntOrNull() ?: 0,
        convertDate2Calendar(buildDate),
        convertDate2Calendar(expDate),
        0,
        isNewly == "1",
        null,
        null,
        null,
        housingImgUrlPlan,
        "",
        housingImgUrlBig,
        false,
        isEx3 == "1",
        isEx5 == "1",
        isEx74 == "1",
        isEx100 == "1",
        stationAndWalks,
        positionCoordinates,
    )

    // Empty, "0" or "-" dates fall back to the all-zero date
    private fun convertDate2Calendar(date: String?): Calendar? {
        // isNullOrEmpty smart-casts date to a non-null String inside the true branch, so the call
        // below compiles without a null check.
        return if (
            !date.isNullOrEmpty()
            && date != "0"
            && date != "-"
        ) {
            // Any other text is passed to CMSDateUtil unchanged, and its parsing decides the
            // resulting Calendar.
            CMSDateUtil.convertToCalendar(date)
        } else {
            CMSDateUtil.convertToCalendar("00000000000000")
        }
    }
}
