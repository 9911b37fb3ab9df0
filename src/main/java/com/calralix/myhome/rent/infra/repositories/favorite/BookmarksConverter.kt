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
 * Maps the bookmark SDK response into the favorite list model, one home with its child items per
 * bookmark.
 */
class BookmarksConverter {

    companion object {
        /**
         * Reported as the error code when a numeric field in the response cannot be parsed.
         */
        private const val INTERNAL_SERVER_ERROR_CODE = 500
    }

    fun translateToFavoriteListModel(
        response: BookmarkWithPropertyArray,
    ): Result<FavoriteHomeInfoListModel, CloudFavoriteRepositoryError> {
        // Each bookmark becomes a Triple of home, bookmark count and metadata, and the three lists
        // built from these stay index-aligned.
        val favoritesListModel = response.bookmarks.map { bookmarksWithProperty ->
            val accessInfoList =
                bookmarksWithProperty.vAccess?.split(",") ?: listOf()
            val buildDate = convertDate2Calendar(bookmarksWithProperty.buildDate)
            val expirationDate = convertDate2Calendar(bookmarksWithProperty.expDate)
            // stationIds is space-separated and only the first token is kept, e.g. "A B" gives
            // "A".
            val stationAndWalk =
                bookmarksWithProperty.stationIds?.split(" ")?.firstOrNull()

            try {
                val likeHomeInfoListModel = convertBookmarkWithPropertyItemModelHomeInfo(
                    bookmarksWithProperty,
                    accessInfoList,
                    buildDate,
                    bookmarksWithProperty.items ?: listOf(),
                )

                // A coordinate is built only when both latitude and longitude are non-empty. If
                // either is missing, the whole coordinate is null.
                val groupsPositionCoordinateEntity = if (
                    bookmarksWithProperty.latitude.isNullOrEmpty()
                    || bookmarksWithProperty.longitude.isNullOrEmpty()
                ) null else {
                    ResponseHomeSearchGroupsPositionCoordinateEntity(
                        latitude = bookmarksWithProperty.latitude.toDouble(),
                        longitude = bookmarksWithProperty.longitude.toDouble(),
                    )
                }

                // The unnamed arguments rely on parameter order: vClient through vType. The three
                // access entries fill car, bicycle and foot, so "10,5,2" gives "10", "5" and "2",
                // and missing entries are null. Any ex flag other than "0", including null, reads
                // as true. isNew is true only for exactly "1", and a typeId that does not parse
                // becomes 0.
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
                    buildDate = buildDate,
                    expirationDate = expirationDate,
                    vTypeId = bookmarksWithProperty.typeId?.toIntOrNull() ?: 0,
                    isNew = bookmarksWithProperty.isNewly?.equals("1") ?: false,
                    cityId = bookmarksWithProperty.cityId,
                    vStationArray = stationAndWalk,
                    vStationJsonArraySt = bookmarksWithProperty.stationIds,
                    housingImgUrlPlan = bookmarksWithProperty.housingImgUrlPlan,
                    housingImgUrlBig = bookmarksWithProperty.housingImgUrlBig,
                    isContact = "0" != bookmarksWithProperty.ex3,
                    isMoveInDiscounted = "0" != bookmarksWithProperty.ex5,
                    isNoKeyMoneyAndNoLandlordCommission = "0" != bookmarksWithProperty.ex74,
                    isNoDepreciationCost = "0" != bookmarksWithProperty.ex100,
                    stationInfoList = bookmarksWithProperty.stationAndWalks,
                    groupsPositionCoordinate = groupsPositionCoordinateEntity,
                )
                // Child items go in areaHomeInfoList, and likeHomeInfoList is always null here. A
                // vImage that does not parse becomes 0.
                val response = HomeInfoParent.createInstance(
                    general = homeInfo,
                    fjInfoSize = bookmarksWithProperty.vImage?.toIntOrNull() ?: 0,
                    likeHomeInfoList = null,
                    areaHomeInfoList = likeHomeInfoListModel,
                    expire = bookmarksWithProperty.expired,
                    isExistsProperty = bookmarksWithProperty.propertyExists,
                )
                // createdAt must be an ISO date-time string.
                Triple(
                    first = response,
                    second = bookmarksWithProperty.bookmarkCount,
                    third = FavoriteHomeInfoMetaDataModel(
                        createdAt = ZonedDateTime.parse(
                            bookmarksWithProperty.createdAt,
                            DateTimeFormatter.ISO_DATE_TIME,
                        ),
                        owner = bookmarksWithProperty.owner.let { FavoriteHomeInfoOwner.fromValue(it) },
                        isExistsProperty = bookmarksWithProperty.propertyExists,
                    )
                )
            } catch (e: NumberFormatException) {
                // Returning from inside the inline map ends the whole function, so one bad number
                // discards every bookmark. The message is empty when the exception has none.
                return Err(
                    CloudFavoriteRepositoryError.ResponseError(
                        errorCode = INTERNAL_SERVER_ERROR_CODE,
                        errorMessage = e.message ?: "",
                    )
                )
            }
        }
        // bookmarkCount must be non-null for every bookmark. Paging values that are absent become
        // 0.
        return Ok(
            FavoriteHomeInfoListModel(
                homeInfoParentList = favoritesListModel.map { it.first },
                countList = favoritesListModel.map { it.second!!.toInt() },
                metaDaTaList = favoritesListModel.map { it.third },
                limit = response.limit ?: 0,
                totalPages = response.totalPages ?: 0,
                currentPage = response.currentPage ?: 0,
            )
        )
    }

    /**
     * Builds one HomeInfo per child item. The item supplies only its own client, psid, dealer,
     * URLs, deposit, reward, floor and story. Everything else is copied from the parent bookmark.
     * The flags are false, vClient and cityId are null, and stationInfoList is empty. An empty
     * item list gives an empty ArrayList.
     */
    private fun convertBookmarkWithPropertyItemModelHomeInfo(
        parent: BookmarkWithPropertyModel,
        accessInfoList: List<String>,
        buildDate: Calendar,
        bookmarkWithPropertyItemModels: List<BookmarkWithPropertyItemModel>,
    ): ArrayList<HomeInfo> {
        return bookmarkWithPropertyItemModels.map {
            HomeInfo.createInstance(
                vClient = null,
                clientId = it.clientId,
                clientLogoUrl = it.clientLogoUrl,
                psid = it.psid,
                groupId = parent.groupId,
                vDealer = it.vDealer,
                tabletUrl = it.tabletUrl,
                smartphoneUrl = it.smartphoneUrl,
                vAccessCar = accessInfoList.getOrNull(0),
                vAccessBicycle = accessInfoList.getOrNull(1),
                vAccessFoot = accessInfoList.getOrNull(2),
                vRailway = parent.vRailway,
                vStation = parent.vStation,
                vAddress = parent.vAddress,
                vWalk = parent.vWalk,
                vBus = parent.vBus,
                vRent = parent.vRent,
                vMaintenanceFee = parent.vMaintenanceFee,
                vDeposit = it.vDeposit,
                vReward = it.vReward,
                vLayout = parent.vLayout,
                vFloor = it.vFloor,
                vStory = it.vStory,
                vFloorArea = parent.vFloorArea,
                vBuildDate = parent.vBuildDate,
                vType = parent.vType,
                buildDate = buildDate,
                expirationDate = convertDate2Calendar(parent.expDate),
                vTypeId = parent.typeId?.toIntOrNull() ?: 0,
                isNew = false,
                cityId = null,
                vStationArray = parent.cityId,
                vStationJsonArraySt = parent.stationIds,
                housingImgUrlPlan = parent.housingImgUrlPlan,
                housingImgUrlBig = parent.housingImgUrlBig,
                isContact = false,
                isMoveInDiscounted = false,
                isNoKeyMoneyAndNoLandlordCommission = false,
                isNoDepreciationCost = false,
                stationInfoList = "",
                groupsPositionCoordinate = null,
            )
        }.toCollection(arrayListOf())
    }

    /**
     * Null, empty, "0" and "-" are all converted from one fixed sentinel string, so this never
     * returns null. The Calendar that results depends on CMSDateUtil.
     */
    private fun convertDate2Calendar(date: String?): Calendar {
        return if (date.isNullOrEmpty() || date == "0" || date == "-")
            CMSDateUtil.convertToCalendar("00000000000000")
        else
            CMSDateUtil.convertToCalendar(date)
    }
}
