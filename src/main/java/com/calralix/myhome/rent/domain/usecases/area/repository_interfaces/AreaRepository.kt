/*
 * Declares the area lookups the domain layer needs: prefectures, cities, towns, railway lines,
 * stations, a free-word location search and a migration step. Every method suspends and reports
 * failure as an AreaRepositoryError inside a Result, so callers branch on Ok/Err rather than
 * catching exceptions. Only the prefecture listing returns a Flow; the others return one Result
 * per call.
 */
package com.calralix.myhome.rent.domain.usecases.area.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.AreaTownModel
import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.area.AreaRailwayModel
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.area.LocationFreeWordQueryModel
import com.calralix.myhome.rent.domain.models.area.LocationFreeWordResultModel
import kotlinx.coroutines.flow.Flow

interface AreaRepository {
    /**
     * The Flow has to be collected to get the prefectures, and each emitted item is its own
     * Result, so one collection can carry several successes or errors.
     */
    suspend fun getAreaPrefectures(): Flow<Result<List<AreaPrefectureModel>, AreaRepositoryError>>

    suspend fun getAreaPrefecturesByPrefectureNameEnglish(prefectureEnglish: String): Result<List<AreaPrefectureModel>, AreaRepositoryError>

    /**
     * Both English names are required.
     */
    suspend fun getAreaCityByCityNameEnglish(prefectureNameEnglish: String, cityNameEnglish: String): Result<List<AreaCityModel>, AreaRepositoryError>

    /**
     * Unlike the other lookups, this returns a single result model rather than a list.
     */
    suspend fun getLocationsByFreeword(queryModel: LocationFreeWordQueryModel): Result<LocationFreeWordResultModel, AreaRepositoryError>

    /**
     * 路線一覧
     */
    suspend fun getRailwayByPrefCode(prefCode: String): Result<List<AreaRailwayModel>, AreaRepositoryError>

    suspend fun getCityByPrefCode(prefCode: String): Result<List<AreaCityModel>, AreaRepositoryError>

    suspend fun getStationsByLineCode(lineCode: String): Result<List<AreaStationModel>, AreaRepositoryError>

    /**
     * 駅一覧
     * @param stationCodes: 駅コードのリスト
     */
    suspend fun getStationsByStationCode(stationCodes: List<String>): Result<List<AreaStationModel>, AreaRepositoryError>

    /**
     * Several city codes can be passed, so the returned towns may belong to different cities.
     */
    suspend fun getAreaTownsByCityCodes(cityCodes: List<String>): Result<List<AreaTownModel>, AreaRepositoryError>

    suspend fun getStationsByNameEnglish(stationNameEnglish: String): Result<List<AreaStationModel>, AreaRepositoryError>

    suspend fun migrate(): Result<Unit, AreaRepositoryError>
}
