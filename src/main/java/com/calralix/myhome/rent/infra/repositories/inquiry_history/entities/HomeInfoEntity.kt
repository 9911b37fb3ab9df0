/*
 * Converts between the domain InquiriedHomeModel and HomeInfoEntity, a flat record that copies the
 * wrapped home's fields plus the inquiry time. The companion's translate builds an entity from a
 * model, and the instance translate rebuilds a model from an entity. Calendar dates from the model
 * are stored as ZonedDateTime in the Tokyo zone and turned back into GregorianCalendar when read.
 * Some values do not survive a round trip unchanged: nullable strings are written as empty
 * strings, and home fields that have no column here come back as fixed defaults.
 */
package com.calralix.myhome.rent.infra.repositories.inquiry_history.entities

import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import com.calralix.myhome.rent.infra.repositories.EntityTranslatable
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable
import com.calralix.myhome.rent.model.HomeInfo
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.GregorianCalendar

/**
 * Both translate methods build objects positionally, and many neighbouring parameters share the
 * type String or Int. If fields are reordered here, the companion and HomeInfo.createInstance
 * calls must change with them, or values will silently land in the wrong fields without a compile
 * error.
 */
data class HomeInfoEntity (
    val client: String,
    val clientID: String,
    val clientLogoURL: String,
    val psid: String,
    val dealer: String,
    val tabletURL: String,
    val smartphoneURL: String,
    val accessInfo1: String,
    val accessInfo2: String?,
    val accessInfo3: String?,
    val railway: String,
    val station: String,
    val address: String,
    val walk: String,
    val bus: String,
    val rent: String,

    val maintenanceFee: String, // 管理費
    val deposit: String, // 敷金
    val reward: String, // 礼金

    val layout1: String,
    val floor: String,
    val story: String,
    val floorArea1: String,
    val buildDate: String,
    val type: String,

    val sortFloorArea: Int,
    val sortLayout1: Int,
    val sortBus: Int,
    val sortRent: Int,
    val sortRentWithFee: Int, // 賃料+共益費
    val sortBuildDate: ZonedDateTime,
    val expDate: ZonedDateTime,
    val typeID: Int,
    val isNewly: Boolean,
    val cityID: String,
    val stationID: String,
    val stationIDs: String,
    val housingImagePlanURL: String,
    val housingImageInteriorURL: String,
    val bigHousingImgURL: String,
    val isMultipleInquiryChecked: Boolean,
    val inquiriedAt: ZonedDateTime?
): ModelTranslatable<InquiriedHomeModel>
{
    /**
     * Acts as the EntityTranslatable for this type, so the type's companion object can be passed
     * wherever a model-to-entity converter is needed.
     */
    companion object: EntityTranslatable<InquiriedHomeModel, HomeInfoEntity> {
        /**
         * Only the zone changes when dates are converted, so the moment in time is kept. For
         * example, an instant of 00:00 UTC is stored as 09:00+09:00.
         */
        private val zonedId: ZoneId = ZoneId.of("Asia/Tokyo")
        /**
         * Needs no state beyond the shared zone, so calls can be made in any order.
         */
        override fun translate(input: InquiriedHomeModel): HomeInfoEntity {
            // Nullable home fields are turned into empty strings here. accessInfo2 and accessInfo3
            // may be null in this entity, but they never are after this call. A later read
            // therefore returns "" rather than null for them.
            return HomeInfoEntity(
                input.home.client,
                input.home.clientID,
                input.home.clientLogoURL,
                input.home.psid,
                input.home.dealer,
                input.home.tabletURL,
                input.home.smartphoneURL,
                input.home.accessInfo1,
                input.home.accessInfo2 ?: "",
                input.home.accessInfo3 ?: "",
                input.home.railway,
                input.home.station,
                input.home.address,
                input.home.walk,
                input.home.bus,
                input.home.rent,
                input.home.maintenanceFee,
                input.home.deposit,
                input.home.reward,
                input.home.layout1,
                input.home.floor,
                input.home.story,
                input.home.floorArea1,
                input.home.buildDate,
                input.home.type,

                input.home.sortFloorArea,
                input.home.sortLayout1,
                input.home.sortBus,
                input.home.sortRent,
                input.home.sortRentWithFee,
                java.time.ZonedDateTime.ofInstant(input.home.sortBuildDate.toInstant(), zonedId),
                java.time.ZonedDateTime.ofInstant(input.home.expDate.toInstant(), zonedId),
                input.home.typeID,
                input.home.isNewly,
                input.home.cityID ?: "",
                input.home.stationID,
                input.home.stationIDs,
                input.home.housingImagePlanURL ?: "",
                input.home.housingImageInteriorURL ?: "",
                input.home.bigHousingImgURL ?: "",
                input.home.multipleInquiryChecked,
                input.inquiriedAt
            )
        }
    }

    /**
     * Requires inquiriedAt to be set, because the `!!` throws a NullPointerException when it is
     * null. An entity built by the companion's translate has whatever the model held in that
     * field.
     */
    override fun translate(): InquiriedHomeModel {
        // The model's home is rebuilt from the stored columns. The parameters of
        // HomeInfo.createInstance that have no matching field here get constant null, false and ""
        // arguments. As a result, those parts of the original home are lost across a write and a
        // read.
        return InquiriedHomeModel(
            home = HomeInfo.createInstance(
                this.client,
                this.clientID,
                this.clientLogoURL,
                this.psid,
                null,
                this.dealer,
                this.tabletURL,
                this.smartphoneURL,
                this.accessInfo1,
                this.accessInfo2,
                this.accessInfo3,
                this.railway,
                this.station,
                this.address,
                this.walk,
                this.bus,
                this.rent,
                this.maintenanceFee,
                this.deposit,
                this.reward,
                this.layout1,
                this.floor,
                this.story,
                this.floorArea1,
                this.buildDate,
                this.type,
                this.sortFloorArea,
                this.sortLayout1,
                this.sortBus,
                this.sortRent,
                this.sortRentWithFee,
                GregorianCalendar.from(this.sortBuildDate),
                GregorianCalendar.from(this.expDate),
                this.typeID,
                this.isNewly,
                this.cityID,
                this.stationID,
                this.stationIDs,
                this.housingImagePlanURL,
                this.housingImageInteriorURL,
                this.bigHousingImgURL,
                this.isMultipleInquiryChecked,
                false,
                false,
                false,
                false,
                "",
                null
            ),
            inquiriedAt = this.inquiriedAt!!
        )
    }
}
