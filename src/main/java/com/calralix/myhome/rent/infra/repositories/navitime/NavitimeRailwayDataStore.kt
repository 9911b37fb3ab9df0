/*
 * Answers station-map lookups for a prefecture by reading that prefecture's station point JSON
 * from the app assets, decoding it into entities and caching the list per prefecture in
 * stationMapPoints. Both repository queries go through getMapPoints, so the first query for a
 * prefecture pays for the file read and decode, and later ones reuse the cached list. Each query
 * catches load and decode failures and turns them into NavitimeRailwayRepositoryError values,
 * while matching stations are translated into domain models.
 */
package com.calralix.myhome.rent.infra.repositories.navitime

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.constant.StationMapConstant
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationMapPointModel
import com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces.NavitimeRailwayRepository
import com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces.NavitimeRailwayRepositoryError
import com.calralix.myhome.rent.infra.repositories.navitime.entities.NavitimeStationMapPointEntity
import com.calralix.myhome.rent.util.FileAccessUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import timber.log.Timber
import javax.inject.Inject

/**
 * 路線図のDataStore
 */
class NavitimeRailwayDataStore @Inject constructor(
    @ApplicationContext private val context: Context,
) : NavitimeRailwayRepository {

    /**
     * Keyed by the prefecture string passed to the queries; an entry is stored only after its JSON
     * decoded without throwing, so a failed load is tried again on the next call for that
     * prefecture.
     */
    var stationMapPoints: MutableMap<String, List<NavitimeStationMapPointEntity>> =
        mutableMapOf()

    /**
     * The !! on the STATION_MAP lookup throws NullPointerException for a prefecture with no entry,
     * and decodeFromString throws SerializationException or IllegalArgumentException when the text
     * cannot be decoded; the query methods sort these into error types.
     */
    fun loadMasterJson(prefecture: String): List<NavitimeStationMapPointEntity> {

        val fileName = StationMapConstant.STATION_MAP[prefecture]!!.rectJsonPath
        Timber.d("File Name : %s", fileName)
        val readText = FileAccessUtil.readTextFileAssets(context, fileName)

        return Json.decodeFromString<List<NavitimeStationMapPointEntity>>(readText!!)
    }

    /**
     * JSONファイルから駅の座標情報を取得する
     */
    fun getMapPoints(prefecture: String): List<NavitimeStationMapPointEntity> {
        if (!this.stationMapPoints.containsKey(prefecture)) {
            val mapPoint = loadMasterJson(prefecture)
            this.stationMapPoints[prefecture] = mapPoint
        }
        return this.stationMapPoints[prefecture]!!
    }

    override fun findStationFromCoordinate(
        prefecture: String,
        tapX: Int,
        tapY: Int
    ): Result<NavitimeStationMapPointModel?, NavitimeRailwayRepositoryError> {

        val stations = try {
            getMapPoints(prefecture = prefecture)
        } catch (ex: Exception) {
            Timber.e("JSONのパースに失敗: ${ex.message}")
            return when (ex) {
                // Serializationエクセプション 型変換して返す
                is SerializationException,
                is IllegalArgumentException,
                    -> Err(NavitimeRailwayRepositoryError.ParseError(ex))

                // それ以外はUnexpectedResponseErrorで返す
                else -> Err(NavitimeRailwayRepositoryError.UnexpectedResponseError(ex))
            }
        }

        // Stations are checked in file order and the first one with any tap box containing the
        // point wins, so overlapping boxes resolve to the earlier entry; no hit gives Ok(null).
        val model = stations.firstOrNull { station ->
            station.tapBox.any { box -> box.isTap(tapX = tapX, tapY = tapY) }
        }
        return Ok(model?.translate())
    }

    override fun findStationFromNavitimeId(
        prefecture: String,
        navitimeId: List<String>
    ): Result<List<NavitimeStationMapPointModel>, NavitimeRailwayRepositoryError> {
        val stations = try {
            this.getMapPoints(prefecture)
        } catch (ex: Exception) {
            Timber.e("JSONのパースに失敗: ${ex.message}")
            return when (ex) {
                // Serializationエクセプション 型変換して返す
                is SerializationException,
                is IllegalArgumentException,
                    -> Err(NavitimeRailwayRepositoryError.ParseError(ex))

                // それ以外はUnexpectedResponseErrorで返す
                else -> Err(NavitimeRailwayRepositoryError.UnexpectedResponseError(ex))
            }
        }

        // The result keeps file order, not the order of navitimeId: ids ["b","a"] against file
        // stations a, c, b give models for a then b. Ids absent from the file are dropped, and an
        // empty id list gives Ok with an empty list.
        val models = stations
            .filter { station -> navitimeId.contains(station.stationId) }
            .map { station -> station.translate() }
        return Ok(models)
    }
}
