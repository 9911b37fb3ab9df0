/*
 * Turns one group record from a home search JSON response into a HomeInfoParent domain object.
 * Serialization fills the properties, then translate builds the parent HomeInfo from the group's
 * own fields. It then decodes the raw items element into child entities, copies the group's
 * station/walk text and coordinates onto each child, and translates them into the parent's child
 * list. Numeric text falls back to 0, blank-like dates go to a fixed fallback, and an unparsable
 * regDate surfaces as a JSONException.
 */
package com.calralix.myhome.rent.infra.repositories.home_search.entities

import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.util.CMSDateUtil
import java.text.ParseException
import java.util.Calendar
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import org.json.JSONException

/**
 * Every property except positionCoordinates has no default, so a missing key fails decoding; items
 * stays a raw JsonElement until translate decodes it.
 */
@Serializable
data class ResponseHomeSearchGroupsEntity(
    @SerialName("PSID")
    val psid: String,
    val groupID: String,
    val clientID: String,
    val clientLogoURL: String,
    val tabletUrl: String,
    val smartphoneUrl: String,
    val housingImgURL: String,
    val typeID: String,
    val cityID: String,
    @SerialName("v_client")
    val vClient: String,
    @SerialName("v_dealer")
    val vDealer: String,
    @SerialName("v_image")
    val vImage: String,
    @SerialName("v_railway")
    val vRailway: String,
    @SerialName("v_station")
    val vStation: String,
    @SerialName("v_address")
    val vAddress: String,
    @SerialName("v_walk")
    val vWalk: String,
    @SerialName("v_bus")
    val vBus: String,
    @SerialName("v_rent")
    val vRent: String,
    @SerialName("v_maintenanceFee")
    val vMaintenanceFee: String,
    @SerialName("v_deposit")
    val vDeposit: String,
    @SerialName("v_reward")
    val vReward: String,
    @SerialName("v_layout1")
    val vLayout1: String,
    @SerialName("v_floor")
    val vFloor: String,
    @SerialName("v_story")
    val vStory: String,
    @SerialName("v_floorArea1")
    val vFloorArea1: String,
    @SerialName("v_buildDate")
    val vBuildDate: String,
    @SerialName("v_type")
    val vType: String,
    @SerialName("v_access")
    val vAccess: String,
    val expDate: String,
    val buildDate: String,
    val floorArea1: String,
    val layout1: String,
    val stationAndWalks: String,
    val bus: String,
    val rentAndMaintenanceFee: String,
    val rent: String,
    val isNewly: String,
    val stationIDs: String,
    @SerialName("housingImgUrl_plan")
    val housingImgUrlPlan: String,
    @SerialName("housingImgUrl_big")
    val housingImgUrlBig: String,
    val inquiryUrl: String,
    val regDate: String,
    val positionCoordinates: ResponseHomeSearchGroupsPositionCoordinateEntity? = null,
    val items: JsonElement
) : ModelTranslatable<HomeInfoParent> {
    companion object {}

    override fun translate(): HomeInfoParent {
        // Only the first three comma-separated pieces are passed on, and missing ones become null;
        // for example "a,b" gives "a", "b" and null.
        val splitVAccess = vAccess.split(",")
        // split always returns at least one element, so an empty stationIDs yields "" rather than
        // null; "12 34" yields "12".
        val firstStationId = stationIDs.split(" ").firstOrNull()
        val newRegDate = try {
            CMSDateUtil.convertToCalendarISO(regDate, Locale.JAPAN)
        } catch (error: ParseException) {
            // The message is kept but the ParseException itself is not attached, so callers only
            // see a JSON-style failure.
            throw JSONException(error.message)
        }
        // Arguments are positional and must stay in createInstance's order. Non-numeric or empty
        // number text becomes 0 (for example, "abc" gives 0), and isNewly counts only when it is
        // exactly "1".
        val info = HomeInfo.createInstance(
            vClient,
            clientID,
            clientLogoURL,
            psid,
            groupID,
            vDealer,
            tabletUrl,
            smartphoneUrl,
            splitVAccess.getOrNull(0),
            splitVAccess.getOrNull(1),
            splitVAccess.getOrNull(2),
            vRailway,
            vStation,
            vAddress,
            vWalk,
            vBus,
            vRent,
            vMaintenanceFee,
            vDeposit,
            vReward,
            vLayout1,
            vFloor,
            vStory,
            vFloorArea1,
            vBuildDate,
            vType,
            floorArea1.toIntOrNull() ?: 0,
            layout1.toIntOrNull() ?: 0,
            bus.toIntOrNull() ?: 0,
            rent.toIntOrNull() ?: 0,
            rentAndMaintenanceFee.toIntOrNull() ?: 0,
            convertDate2Calendar(buildDate),
            convertDate2Calendar(expDate),
            typeID.toIntOrNull() ?: 0,
            isNewly == "1",
            cityID,
            firstStationId,
            stationIDs,
            housingImgUrlPlan,
            "",
            housingImgUrlBig,
            inquiryUrl,
            false,
            false,
            false,
            false,
            false,
            positionCoordinates,
            stationAndWalks
        )
        // ignoreUnknownKeys lets child objects carry keys that ResponseHomeSearchChildEntity does
        // not declare, without failing.
        val format = Json { ignoreUnknownKeys = true }
        // Child items inherit the group's station/walk text and coordinates
        val rentIncluded = format.decodeFromJsonElement<List<ResponseHomeSearchChildEntity>>(items)
            .map {
                // copy keeps each child's other values and replaces only these two before the
                // child translates itself.
                it.copy(
                    stationAndWalks = stationAndWalks,
                    positionCoordinates = positionCoordinates
                ).translate()
            }
        // The group's own info becomes the parent entry, and the translated children form its
        // list.
        return HomeInfoParent.createInstance(
            info,
            0,
            newRegDate,
            rentIncluded as ArrayList<HomeInfo>,
            false,
            false
        )
    }

    // Empty, "0" and "-" all take the same fixed fallback string instead of going to the parser;
    // any other text is parsed as given, and CMSDateUtil decides what happens on bad input.
    private fun convertDate2Calendar(date: String): Calendar {
        return if (date.isEmpty() || date == "0" || date == "-") {
            CMSDateUtil.convertToCalendar("00000000000000")
        } else {
            CMSDateUtil.convertToCalendar(date)
        }
    }
}
