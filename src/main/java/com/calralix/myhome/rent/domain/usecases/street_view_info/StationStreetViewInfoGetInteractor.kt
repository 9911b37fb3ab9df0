/*
 * Builds Street View entries for the stations in a list of time-to-station entries, keeping only
 * stations where a panorama exists. execute gets the station records on the IO dispatcher through
 * getAreaStation. filteringAreaStations then merges stations that share a coordinate, keeping at
 * most 30 coordinates. Next, the panorama repository is asked about each representative station in
 * turn. Each answer adds one slot to a shared list, either an entry or null. When the slot count
 * reaches the station count, the nulls are dropped and one Ok list is emitted, while an area
 * lookup failure becomes a StationStreetViewInfoGetError.
 */
package com.calralix.myhome.rent.domain.usecases.street_view_info

import android.content.Context
import android.net.Uri
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.street_view.AroundStationStreetViewInfo
import com.calralix.myhome.rent.domain.models.time_to_station.TimeToStationModel
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepository
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.street_view_info.repository_interfaces.StreetViewInfoRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class StationStreetViewInfoGetInteractor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val areaRepository: AreaRepository,
    private val streetViewInfoRepository: StreetViewInfoRepository
) : StationStreetViewInfoGetUsecase() {

    /**
     * The cap applies to distinct coordinates after grouping, not to the raw station records, so
     * more than 30 stations can share the kept coordinates.
     */
    companion object {
        // １度にリクエストする駅数の上限
        private const val stations_limit = 30
    }

    private suspend fun getAreaStation(
        timeToStationModels: List<TimeToStationModel>
    ): Flow<Result<List<AreaStationModel>, AreaRepositoryError>> {
        // A cold flow that emits exactly one result. It collects the station codes in input order
        // and passes them to the repository in a single lookup call.
        return flow<Result<List<AreaStationModel>, AreaRepositoryError>> {
            val stationCodes = timeToStationModels.map { timeToStationModel ->
                timeToStationModel.stationCode
            }
            emit(areaRepository.getStationsByStationCode(stationCodes))
        }.flowOn(Dispatchers.IO)
    }

    override suspend fun execute(
        input: List<TimeToStationModel>
    ): Flow<Result<List<AroundStationStreetViewInfo>, StationStreetViewInfoGetError>> {
        // The upstream emits once, so only one inner flow runs; if it ever emitted again,
        // flatMapLatest would cancel the inner flow still in progress.
        return getAreaStation(input).flatMapLatest { result ->
            flow {
                when (result) {
                    is Ok -> {
                        Timber.d("getAreaStationに成功:listSize:%d", result.value.size)
                        val areaStationStreetViewInfoList =
                            mutableListOf<AroundStationStreetViewInfo?>()
                        // For example, if stations A and B share a coordinate and C stands
                        // elsewhere, this gives {A: true, C: false}, and dedupeStations has two
                        // members.
                        val areaStationsToShow = filteringAreaStations(result.value)
                        val dedupeStations = areaStationsToShow.keys
                        // The panorama checks suspend one after another in the map's insertion
                        // order, so the list fills in that order and each station is checked
                        // exactly once.
                        dedupeStations.forEach { areaStationModel ->
                            val panoramaExitsResult =
                                streetViewInfoRepository.getStreetViewPanoramaExists(
                                    areaStationModel.positionCoordinate
                                )
                            when (panoramaExitsResult) {
                                is Ok -> {
                                    if (panoramaExitsResult.value) {
                                        // This picks the first input entry whose station code
                                        // matches the representative station; entries for the
                                        // other merged stations are not looked up.
                                        val targetStation = input.first {
                                            it.stationCode == areaStationModel.stationCode
                                        }
                                        areaStationStreetViewInfoList.add(
                                            AroundStationStreetViewInfo(
                                                streetViewUri = Uri.parse(
                                                    generateStreetViewUrl(
                                                        areaStationModel.positionCoordinate
                                                    )
                                                ),
                                                areaStation = areaStationModel,
                                                timeToStation = targetStation,
                                                isMultipleRailway = areaStationsToShow[areaStationModel]!!
                                            )
                                        )
                                    } else {
                                        Timber.d("駅のPanoramaが存在しない")
                                        // The null placeholder still counts as a checked station,
                                        // so the size comparison below can tell when the last
                                        // station has been handled.
                                        areaStationStreetViewInfoList.add(null)
                                    }
                                    // The emit happens only after the final station; with two
                                    // stations it fires when the second slot is added (2 == 2),
                                    // never earlier.
                                    if (areaStationStreetViewInfoList.size == dedupeStations.size) {
                                        Timber.d("正常値なのでAreaStationViewInfoをそのまま出力")
                                        emit(
                                            Ok(areaStationStreetViewInfoList.filterNotNull()) as Result<List<AroundStationStreetViewInfo>, StationStreetViewInfoGetError>
                                        )
                                    }
                                }
                                is Err -> {
                                    val error = panoramaExitsResult.error
                                    // A failed check is treated like a missing panorama: if the
                                    // last station fails, the stations found so far are still
                                    // emitted as Ok, and only that error is logged.
                                    areaStationStreetViewInfoList.add(null)
                                    if (areaStationStreetViewInfoList.size == dedupeStations.size) {
                                        Timber.e("request error:, message = ${error.message}")
                                        emit(
                                            Ok(areaStationStreetViewInfoList.filterNotNull()) as Result<List<AroundStationStreetViewInfo>, StationStreetViewInfoGetError>
                                        )
                                    }
                                }
                            }
                        }
                        // With no stations the loop emits nothing, so this branch supplies the
                        // single empty Ok the collector would otherwise never receive.
                        if (dedupeStations.isEmpty()) {
                            emit(
                                Ok(emptyList<AroundStationStreetViewInfo>()) as Result<List<AroundStationStreetViewInfo>, StationStreetViewInfoGetError>
                            )
                        }
                    }
                    is Err -> {
                        // Only the area lookup error becomes an Err: DatabaseError maps to
                        // LogicError, UnexpectedError keeps its kind, and both carry the
                        // repository message.
                        when (val error = result.error) {
                            is AreaRepositoryError.DatabaseError -> {
                                Timber.e("request error: message = ${error.message}")
                                emit(Err(StationStreetViewInfoGetError.LogicError(error.message)))
                            }
                            is AreaRepositoryError.UnexpectedError -> {
                                Timber.e("request error: message = ${error.message}")
                                emit(Err(StationStreetViewInfoGetError.UnexpectedError(error.message)))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * StreetViewの取得のために１度にリクエストする駅数の上限は、30駅。
     * 座標が同じ駅をまとめ、代表の駅と、同じ座標に複数の駅があるかどうかを返す。
     */
    private fun filteringAreaStations(
        areaStationModels: List<AreaStationModel>
    ): Map<AreaStationModel, Boolean> {
        // Groups stations by coordinate equality, and each group keeps its stations in input
        // order.
        val m = mutableMapOf<PositionCoordinateModel, MutableList<AreaStationModel>>()
        areaStationModels.forEach {
            m.getOrPut(it.positionCoordinate) { mutableListOf() }.add(it)
        }

        // The keys are already unique; take keeps the first 30 coordinates in the order they first
        // appeared in the input.
        val dedupeStations = m.keys.distinct().take(stations_limit)

        return dedupeStations.associate { positionCoordinate ->
            val stations = m[positionCoordinate]!!
            // The first station seen at a coordinate represents the group, and the flag is true
            // whenever the group has more than one station.
            stations.first() to (stations.size > 1)
        }
    }

    private fun generateStreetViewUrl(
        positionCoordinateModel: PositionCoordinateModel
    ): String {
        // The base URL comes from a string resource, and the parameters are appended as a query
        // string in the order they were declared.
        val streetViewUrl = context.getString(R.string.google_map_url)
        val params = mapOf(
            "api" to "1",
            "map_action" to "pano",
            "viewpoint" to positionCoordinateModel.latitude.toString()
                .plus(",")
                .plus(positionCoordinateModel.longitude.toString())
        )
        // For latitude 35.0 and longitude 139.5 this appends
        // "?api=1&map_action=pano&viewpoint=35.0,139.5" to the base URL.
        return streetViewUrl
            .plus("?")
            .plus(params.map { "${it.key}=${it.value}" }.joinToString("&"))
    }
}
