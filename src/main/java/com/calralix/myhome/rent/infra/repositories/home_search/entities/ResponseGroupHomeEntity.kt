/*
 * Maps one grouped rental-listing record, decoded by kotlinx.serialization, into a HomeInfoParent
 * domain object. translate builds one HomeInfo per entry of the items array from a mix of per-item
 * and group-level values. It then builds a separate HomeInfo from group-level values alone and
 * hands both to HomeInfoParent.createInstance. getAccessInfoList turns the comma-separated
 * v_access string into the three access-info slots shared by every HomeInfo built here.
 */
package com.calralix.myhome.rent.infra.repositories.home_search.entities

import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.util.CMSDateUtil
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import org.json.JSONException
import org.json.JSONObject
import java.text.ParseException

/**
 * Every property is non-nullable with no default, so decoding fails if any key is missing. Numeric
 * values arrive as strings and are converted only in translate. items is kept as a raw JsonElement
 * and is expected to be an array of objects.
 */
@Serializable
data class ResponseGroupHomeEntity (
    val psid: String,
    @SerialName("group_id") val groupID: String,
    val expired: Boolean,
    @SerialName("client_id") val clientID: String,
    @SerialName("client_logo_url") val clientLogoURL: String,
    @SerialName("tablet_url") val tabletUrl: String,
    @SerialName("smartphone_url") val smartphoneUrl: String,
    @SerialName("v_client") val vClient: String,
    @SerialName("v_dealer") val vDealer: String,
    @SerialName("v_railway") val vRailway: String,
    @SerialName("v_station") val vStation: String,
    @SerialName("v_address") val vAddress: String,
    @SerialName("v_walk") val vWalk: String,
    @SerialName("v_bus") val vBus: String,
    @SerialName("v_floor") val vFloor: String,
    @SerialName("v_story") val vStory: String,
    @SerialName("v_build_date") val vBuildDate: String,
    @SerialName("exp_date") val expDate: String,
    @SerialName("build_date") val buildDate: String,
    val layout1: String,
    val bus: String,
    @SerialName("station_ids") val stationIDs: String,
    @SerialName("housing_img_url") val housingImgURL: String,
    @SerialName("type_id") val typeID: String,
    @SerialName("v_image") val vImage: String,
    @SerialName("v_rent") val vRent: String,
    @SerialName("v_maintenance_fee") val vMaintenanceFee: String,
    @SerialName("v_deposit") val vDeposit: String,
    @SerialName("v_reward") val vReward: String,
    @SerialName("v_layout") val vLayout: String,
    @SerialName("v_floor_area") val vFloorArea: String,
    @SerialName("v_type") val vType: String,
    @SerialName("v_access") val vAccess: String,
    @SerialName("floor_area1") val floorArea1: String,
    @SerialName("rent_and_maintenance_fee") val rentAndMaintenanceFee: String,
    val rent: String,
    @SerialName("is_newly") val isNewly: String,
    @SerialName("station_and_walks") val stationAndWalks: String,
    @SerialName("housing_img_url_plan") val housingImgUrlPlan: String,
    @SerialName("housing_img_url_big") val housingImgUrlBig: String,
    @SerialName("city_id") val cityId: String,
    val latitude: String,
    val longitude: String,
    val items: JsonElement
) : ModelTranslatable<HomeInfoParent> {

    // Positions in the list returned by getAccessInfoList. That list always has exactly three
    // entries, so these are its only valid indices.
    companion object {
        const val ACCESSINFO1_INDEX = 0
        const val ACCESSINFO2_INDEX = 1
        const val ACCESSINFO3_INDEX = 2
    }

    // Any empty or non-numeric string among floorArea1, layout1, bus, rent, rentAndMaintenanceFee,
    // typeID and vImage makes toInt throw NumberFormatException, which is not declared here.
    // isNewly counts as true only when it is exactly "1".
    @Throws(ParseException::class, JSONException::class)
    override fun translate(): HomeInfoParent {
        // The items are read back through org.json by re-encoding this entity
        val jsonObjectParent = JSONObject(Json.encodeToString(this))
        // getJSONArray throws JSONException if items is not an array, so a group without an items
        // array cannot be translated.
        val itemsList = jsonObjectParent.getJSONArray("items")
        val itemsCount = itemsList.length()
        val homeList = arrayListOf<HomeInfo>()

        val accessInfoList = getAccessInfoList(vAccess)
        for (i in 0 until itemsCount) {
            // Null slots are skipped rather than producing a HomeInfo, so homeList can be shorter
            // than itemsCount.
            if (itemsList.isNull(i)) continue
            val itemJSONObject = itemsList.getJSONObject(i)


            val position: ResponseHomeSearchGroupsPositionCoordinateEntity? =
                if (longitude.isNotEmpty() && latitude.isNotEmpty()) {
                    ResponseHomeSearchGroupsPositionCoordinateEntity(
                        latitude.toDouble(),
                        longitude.toDouble())
                } else {
                    null
                }

            // Only the client, logo, psid, dealer, URL, deposit and reward values come from the
            // item; every other argument repeats the group's own values. Each getString throws
            // JSONException if its key is absent.
            homeList.add(
                HomeInfo.createInstance(
                    vClient,
                    itemJSONObject.getString("client_id"),
                    itemJSONObject.getString("client_logo_url"),
                    itemJSONObject.getString("psid"),
                    groupID,
                    itemJSONObject.getString("v_dealer"),
                    itemJSONObject.getString("tablet_url"),
                    itemJSONObject.getString("smartphone_url"),
                    accessInfoList[ACCESSINFO1_INDEX],
                    accessInfoList[ACCESSINFO2_INDEX],
                    accessInfoList[ACCESSINFO3_INDEX],
                    vRailway,
                    vStation,
                    vAddress,
                    vWalk,
                    vBus,
                    vRent,
                    vMaintenanceFee,
                    itemJSONObject.getString("v_deposit"),
                    itemJSONObject.getString("v_reward"),
                    vLayout,
                    vFloor,
                    vStory,
                    vFloorArea,
                    vBuildDate,
                    vType,
                    floorArea1.toInt(),
                    layout1.toInt(),
                    bus.toInt(),
                    rent.toInt(),
                    rentAndMaintenanceFee.toInt(),

                    CMSDateUtil.convertToCalendar(buildDate),
                    CMSDateUtil.convertToCalendar(expDate),
                    typeID.toInt(),
                    isNewly.equals("1"),
                    cityId,
                    "-",
                    stationIDs,
                    housingImgUrlPlan,
                    null,
                    housingImgUrlBig,
                    false,
                    false,
                    false,
                    false,
                    false,
                    stationAndWalks,
                    position,
                )
            )
        }
        // A further HomeInfo built solely from the group's top-level fields, with an empty
        // station-and-walks string and no position. It is passed to HomeInfoParent separately from
        // the item list.
        val firmRateInfo = HomeInfo.createInstance(
            vClient,
            clientID,
            clientLogoURL,
            psid,
            groupID,
            vDealer,
            tabletUrl,
            smartphoneUrl,
            accessInfoList[ACCESSINFO1_INDEX],
            accessInfoList[ACCESSINFO2_INDEX],
            accessInfoList[ACCESSINFO3_INDEX],
            vRailway,
            vStation,
            vAddress,
            vWalk,
            vBus,
            vRent,
            vMaintenanceFee,
            vDeposit,
            vReward,
            vLayout,
            vFloor,
            vStory,
            vFloorArea,
            vBuildDate,
            vType,
            floorArea1.toInt(),
            layout1.toInt(),
            bus.toInt(),
            rent.toInt(),
            rentAndMaintenanceFee.toInt(),

            CMSDateUtil.convertToCalendar(buildDate),
            CMSDateUtil.convertToCalendar(expDate),
            typeID.toInt(),
            isNewly.equals("1"),
            cityId,
            "-",
            stationIDs,
            housingImgUrlPlan,
            null,
            housingImgUrlBig,
            false,
            false,
            false,
            false,
            false,
            "",
            null,
        )
        // vImage must parse as an integer here as well.
        return HomeInfoParent.createInstance(
            firmRateInfo,
            vImage.toInt(),
            null,
            homeList,
            true,
            true,
        )
    }

    // Pads the split result to three slots with "-". For example, "A,B" gives [A, B, -], while an
    // empty string splits into one empty part, giving ["", -, -].
    private fun getAccessInfoList(accessInfoString: String): List<String> {
        var accessInfoList = mutableListOf("-", "-", "-")
        val splitedAccessInfo = accessInfoString.split(",")

        // Each part overwrites the slot at its index, so the input is expected to hold at most
        // three comma-separated parts; a fourth would index past the list and throw.
        splitedAccessInfo.forEachIndexed { index, value ->
            accessInfoList[index] = value
        }

        return accessInfoList
    }
}
