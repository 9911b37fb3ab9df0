/*
 * Turns a paged bookmark response into the domain favorite list, wrapped in a Result. Each
 * bookmark becomes a HomeInfoParent, built from a HomeInfo for the bookmark plus one child
 * HomeInfo per item. That parent is paired with the bookmark count and metadata (creation time,
 * owner, property existence). Date strings go through convertDate2Calendar first, and blank or
 * placeholder dates fall back to one fixed value. A NumberFormatException on any bookmark ends the
 * whole conversion with an Err; otherwise the page fields are copied with 0 for nulls.
 */
package com.calralix.myhome.rent.infra.repositories.favorite

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoListModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoMetaDataModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoOwner
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepositoryError
import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.BookmarkWithPropertyArray
import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.BookmarkWithPropertyItemModel
import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.BookmarkWithPropertyModel
import com.calralix.myhome.rent.infra.repositories.home_search.entities.ResponseHomeSearchGroupsPositionCoordinateEntity
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.util.CMSDateUtil
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar

/**
 * Has no fields, so one instance can convert any number of responses and calls share no state.
 */
class BookmarksConverter {

    companion object {
        /**
         * Code given to the ResponseError when a number in the response fails to parse, so parse
         * failures surface as a 500 response error.
         */
        private const val INTERNAL_SERVER_ERROR_CODE = 500
    }

    /**
     * Each bookmark maps to a Triple of parent, count and metadata. The triples are then split
     * into three lists, so index i in every list refers to the same bookmark. An empty bookmark
     * list gives Ok with empty lists.
     */
    fun translateToFavoriteListModel(
        response: BookmarkWithPropertyArray,
    ): Result<FavoriteHomeInfoListModel, CloudFavoriteRepositoryError> {
        // map is inline, so the return Err inside the lambda exits translateToFavoriteListModel
        // itself and skips the remaining bookmarks.
        val favoritesListModel = response.bookmarks.map { bookmarksWithProperty ->
            val accessInfoList =
                bookmarksWithProperty.vAccess?.split(",") ?: listOf()
            // These two Calendars are shared by the parent HomeInfo; buildDate is also handed to
            // every child.
            val buildDate = convertDate2Calendar(bookmarksWithProperty.buildDate)
            val expirationDate = convertDate2Calendar(bookmarksWithProperty.expDate)
            // Keeps the text before the first single space, so "a b" gives "a". A null stationIds
            // gives null.
            val stationAndWalk =
                bookmarksWithProperty.stationIds?.split(" ")?.firstOrNull()

            try {
                val likeHomeInfoListModel = convertBookmarkWithPropertyItemModelHomeInfo(
                    bookmarksWithProperty,
                    accessInfoList,
                    buildDate,
                    bookmarksWithProperty.items ?: listOf(),
                )

                // Coordinates are built only when both values are non-null and non-empty. If
                // either is missing the entity is null. A value such as "abc" throws and turns the
                // whole result into an Err.
                val groupsPositionCoordinateEntity = if (
                    bookmarksWithProperty.latitude.isNullOrEmpty()
                    || bookmarksWithProperty.longitude.isNullOrEmpty()
                ) null else {
                    // isNullOrEmpty has a contract, so after the check Kotlin treats latitude and
                    // longitude as non-null strings here.
                    ResponseHomeSearchGroupsPositionCoordinateEntity(
                        latitude = bookmarksWithProperty.latitude.toDouble(),
                        longitude = bookmarksWithProperty.longitude.toDouble(),
                    )
                }

                // Arguments follow HomeInfo.createInstance's order: vClient through vType, then the
                // sort values (the bookmark has none, so 0), dates, type, flags, ids and images.
                // The three access entries fill car, bicycle and foot, so "10,5,2" gives "10", "5"
                // and "2", and missing entries are null. Any ex flag other than "0", including
                // null, reads as true. isNew is true only for exactly "1", and a typeId that does
                // not parse becomes 0.
                val homeInfo = HomeInfo.createInstance(
                    bookmarksWithProperty.vClient,
                    bookmarksWithProperty.clientId,
                    bookmarksWithProperty.clientLogoUrl,
                    bookmarksWithProperty.psid,
                    bookmarksWithProperty.groupId,
                    bookmarksWithProperty.vDealer,
                    bookmarksWithProperty.tabletUrl,
                    bookmarksWithProperty.smartphoneUrl,
                    accessInfoList.getOrNull(0),
                    accessInfoList.getOrNull(1),
                    accessInfoList.getOrNull(2),
                    bookmarksWithProperty.vRailway,
                    bookmarksWithProperty.vStation,
                    bookmarksWithProperty.vAddress,
                    bookmarksWithProperty.vWalk,
                    bookmarksWithProperty.vBus,
                    bookmarksWithProperty.vRent,
                    bookmarksWithProperty.vMaintenanceFee,
                    bookmarksWithProperty.vDeposit,
                    bookmarksWithProperty.vReward,
                    bookmarksWithProperty.vLayout,
                    bookmarksWithProperty.vFloor,
                    bookmarksWithProperty.vStory,
                    bookmarksWithProperty.vFloorArea,
                    bookmarksWithProperty.vBuildDate,
                    bookmarksWithProperty.vType,
                    0, 0, 0, 0, 0,
                    buildDate,
                    expirationDate,
                    bookmarksWithProperty.typeId?.toIntOrNull() ?: 0,
                    bookmarksWithProperty.isNewly?.equals("1") ?: false,
                    bookmarksWithProperty.cityId,
                    stationAndWalk,
                    bookmarksWithProperty.stationIds,
                    bookmarksWithProperty.housingImgUrlPlan,
                    null,
                    bookmarksWithProperty.housingImgUrlBig,
                    false,
                    "0" != bookmarksWithProperty.ex3,
                    "0" != bookmarksWithProperty.ex5,
                    "0" != bookmarksWithProperty.ex74,
                    "0" != bookmarksWithProperty.ex100,
                    bookmarksWithProperty.stationAndWalks,
                    groupsPositionCoordinateEntity,
                )
                // Child items go in as the children and the registration date is null. A vImage
                // that does not parse becomes 0.
                val response = HomeInfoParent.createInstance(
                    homeInfo,
                    bookmarksWithProperty.vImage?.toIntOrNull() ?: 0,
                    null,
                    likeHomeInfoListModel,
                    bookmarksWithProperty.expired,
                    bookmarksWithProperty.propertyExists,
                )
                // createdAt must parse with ISO_DATE_TIME and carry an offset or zone, since the
                // result is a ZonedDateTime. The owner value is passed to
                // FavoriteHomeInfoOwner.fromValue unchanged.
                Triple(
                    first = response,
                    second = bookmarksWithProperty.bookmarkCount,
                    third = FavoriteHomeInfoMetaDataModel(
                        createdAt = ZonedDateTime.parse(
                            bookmarksWithProperty.createdAt,
                            DateTimeFormatter.ISO_DATE_TIME,
                        ),
                        owner = bookmarksWithProperty.owner.let { FavoriteHomeInfoOwner.fromValue(it) },
                        isPropertyExists = bookmarksWithProperty.propertyExists,
                    )
                )
            } catch (e: NumberFormatException) {
                // The message falls back to an empty string when the exception has none.
                return Err(
                    CloudFavoriteRepositoryError.ResponseError(
                        code = INTERNAL_SERVER_ERROR_CODE,
                        message = e.message ?: "",
                    )
                )
            }
        }
        // The !! on each bookmarkCount requires every bookmark to carry a count; this runs outside
        // the try. Null limit, totalPages or currentPage become 0.
        return Ok(
            FavoriteHomeInfoListModel(
                homeInfoParentList = favoritesListModel.map { it.first },
                numOfFavorited = favoritesListModel.map { it.second!!.toInt() },
                metaDataList = favoritesListModel.map { it.third },
                limit = response.limit ?: 0,
                totalPages = response.totalPages ?: 0,
                currentPage = response.currentPage ?: 0,
            )
        )
    }

    /**
     * Builds one HomeInfo per child item. The item supplies only its own client, psid, dealer,
     * URLs, deposit, reward, floor and story. Everything else is copied from the parent bookmark.
     * The flags are false, vClient and stationId are null, and stationInfoList is empty. An empty
     * item list gives an empty ArrayList.
     */
    private fun convertBookmarkWithPropertyItemModelHomeInfo(
        parent: BookmarkWithPropertyModel,
        accessInfoList: List<String>,
        buildDate: Calendar,
        bookmarkWithPropertyItemModels: List<BookmarkWithPropertyItemModel>,
    ): ArrayList<HomeInfo> {
        // Every child receives the same buildDate Calendar object as the parent, so changing it
        // changes all of them. The expiry is converted again for each item, which gives every
        // child its own Calendar.
        return bookmarkWithPropertyItemModels.map {
            HomeInfo.createInstance(
                null,
                it.clientId,
                it.clientLogoUrl,
                it.psid,
                parent.groupId,
                it.vDealer,
                it.tabletUrl,
                it.smartphoneUrl,
                accessInfoList.getOrNull(0),
                accessInfoList.getOrNull(1),
                accessInfoList.getOrNull(2),
                parent.vRailway,
                parent.vStation,
                parent.vAddress,
                parent.vWalk,
                parent.vBus,
                parent.vRent,
                parent.vMaintenanceFee,
                it.vDeposit,
                it.vReward,
                parent.vLayout,
                it.vFloor,
                it.vStory,
                parent.vFloorArea,
                parent.vBuildDate,
                parent.vType,
                0, 0, 0, 0, 0,
                buildDate,
                convertDate2Calendar(parent.expDate),
                parent.typeId?.toIntOrNull() ?: 0,
                false,
                parent.cityId,
                null,
                parent.stationIds,
                parent.housingImgUrlPlan,
                null,
                parent.housingImgUrlBig,
                false,
                false,
                false,
                false,
                false,
                "",
                null,
            )
        }.toCollection(arrayListOf())
    }

    /**
     * Null, empty, "0" and "-" all go to CMSDateUtil as one fixed fallback string. Any other text
     * is passed on as is, and parsing is left to CMSDateUtil.
     */
    private fun convertDate2Calendar(date: String?): Calendar {
        return if (date.isNullOrEmpty() || date == "0" || date == "-")
            CMSDateUtil.convertToCalendar("00000000000000")
        else
            CMSDateUtil.convertToCalendar(date)
    }
}
