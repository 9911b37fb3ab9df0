/*
 * Sealed cases for where a home search is located, each turning its own data into request query
 * parameters through queryItems and naming itself for tracking through trackingSpecificationValue.
 * The three station-based cases share the "p_cityIDstationIDs"/"cityIDstationIDs" keys with a
 * sorted, comma-joined code list, so the same selection in any order gives the same query. The
 * coordinate cases encode positions as text, either raw with a delta and a digit count, or fixed
 * to four decimals.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.location

import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationModel
import com.calralix.myhome.rent.domain.models.search_commute.StationFromCommutingTimeSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import java.util.Locale

sealed class LocationConditionModel {

    /**
     * Label sent with tracking; None and NavitimeStations reuse "stationsAndCities" instead of
     * having their own.
     */
    abstract val trackingSpecificationValue: String

    companion object {
        /**
         * Sent as "digit" by MapCoordinateRegion; PointOfCoordinate fixes four decimals in its own
         * format string and does not read this.
         */
        const val DECIMAL_DIGIT = 4
    }

    abstract fun queryItems(): Map<String, String>

    object None: LocationConditionModel() {
        override val trackingSpecificationValue: String
            get() = "stationsAndCities"
        override fun queryItems(): Map<String, String> {
            // No location condition adds no parameters.
            return mapOf()
        }
    }

    /**
     * delta defaults to 0.026; center and delta go out through Double.toString, so they are not
     * rounded to DECIMAL_DIGIT here.
     */
    data class MapCoordinateRegion(val center: HomeGroupPositionCoordinateModel, val delta: Double = 0.026): LocationConditionModel() {
        override val trackingSpecificationValue: String
            get() = "mapCoordinateRegion"
        override fun queryItems(): Map<String, String> {
            return mapOf(
                "center_latitude" to center.positionCoordinate.latitude.toString(),
                "center_longitude" to center.positionCoordinate.longitude.toString(),
                "delta" to delta.toString(),
                "digit" to DECIMAL_DIGIT.toString()
            )
        }
    }

    data class Prefecture(val prefecture: AreaPrefectureModel): LocationConditionModel() {
        override val trackingSpecificationValue: String
            get() = "prefecture"
        override fun queryItems(): Map<String, String> {
            return mapOf("prefID" to prefecture.prefectureCode)
        }
    }

    data class StationsAndCities(val stationsAndCities: StationsAndCitiesConditionModel): LocationConditionModel() {

        override val trackingSpecificationValue: String
            get() = "stationsAndCities"

        val stationCodes: List<String>
            get() = stationsAndCities.stations.map { it.stationCode }

        /**
         * A city adds its own code only when no towns are chosen under it; otherwise its towns go
         * to townCodes.
         */
        val cityCodes: List<String>
            get() = stationsAndCities.cities.mapNotNull { if (it.towns.isEmpty()) it.cityCode else null }

        /**
         * For example, cities A with no towns and B with towns t1 and t2 give cityCodes [A] and
         * townCodes [t1, t2].
         */
        val townCodes: List<String>
            get() = stationsAndCities.cities.mapNotNull { if (it.towns.isEmpty()) null else it.towns.map { it.townCode } }.flatMap { it }

        override fun queryItems(): Map<String, String> {
            val params = mutableMapOf<String, String>()
            val stationIds = stationsAndCities.stations.map { it.stationCode }
            val cityIds = stationsAndCities.cities.mapNotNull { if (it.towns.isEmpty()) it.cityCode else null }
            // Chosen towns are sent as address text, not codes: the prefecture name, the town's
            // city name and the town name joined with no separator.
            val addresses = stationsAndCities.cities.mapNotNull { if (it.towns.isEmpty()) null else it.towns.map { town -> "${it.prefectureName}${town.cityName}${town.townName}" } }.flatten()
            // Station and city codes are sorted together in one value, e.g. station "S2" and city
            // "C1" give "C1,S2". Both keys are left out when neither list has codes.
            if (stationIds.isNotEmpty() || cityIds.isNotEmpty()) {
                params["p_cityIDstationIDs"] = "eq"
                params["cityIDstationIDs"] = (stationIds + cityIds).sorted().joinToString(",")
            }
            if (addresses.isNotEmpty()) {
                params["address"] = addresses.sorted().joinToString(",")
            }
            return params
        }
    }

    /**
     * Only stations feeds the query; prefectureNameEnglish and navitimeStations are not read here.
     */
    data class NavitimeStations(val prefectureNameEnglish: String, val navitimeStations: List<NavitimeStationModel>, val stations: List<AreaStationModel>): LocationConditionModel() {

        override val trackingSpecificationValue: String
            get() = "stationsAndCities"

        override fun queryItems(): Map<String, String> {
            val params = mutableMapOf<String, String>()
            val stationIds = stations.map { it.stationCode }
            // Unlike StationsAndCities, these keys are written even when stations is empty,
            // leaving cityIDstationIDs as an empty string.
            params["p_cityIDstationIDs"] = "eq"
            params["cityIDstationIDs"] = stationIds.sorted().joinToString(",")
            return params
        }
    }

    data class PointOfCoordinate(val point: HomeGroupPositionCoordinateModel): LocationConditionModel() {
        override val trackingSpecificationValue: String
            get() = "pointOfCoordinate"
        override fun queryItems(): Map<String, String> {
            val latitudeString = "%.4f".format(Locale.ROOT, point.positionCoordinate.latitude)
            val longitudeString = "%.4f".format(Locale.ROOT, point.positionCoordinate.longitude)
            // Locale.ROOT keeps "." as the decimal mark so the replace finds it, e.g. 35.68123 and
            // 139.7671 become "35.6812-139.7671", then "356812-1397671".
            val pointString = "$latitudeString-$longitudeString".replace(".", "")
            return mapOf("sn" to "0", "worldCoordinates4DecimalPlaces" to pointString)
        }
    }

    data class StationFromCommutingTime(val condition: StationFromCommutingTimeSearchConditionModel): LocationConditionModel() {

        override val trackingSpecificationValue: String
            get() = "stationFromCommutingTime"

        override fun queryItems(): Map<String, String> {
            val options = condition.options
            // With no options, stationsInRange is ignored and no location parameters are sent.
            if (options.isEmpty()) return mapOf()
            val stationCodes = condition.stationsInRange.map { it.stationCode }
            return mapOf(
                "p_cityIDstationIDs" to "eq",
                "cityIDstationIDs" to stationCodes.sorted().joinToString(",")
            )
        }
    }
}
