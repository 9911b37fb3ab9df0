/*
 * Searches cities and stations by free text, scores each hit and emits one ranked list as a
 * Result. execute splits the text into a main keyword and an optional second keyword with
 * getKeywords, then queries AreaRepository with them. It scores every returned city and station
 * through calculateCityRate or calculateStationRate, both built on calculateRate. Hits under
 * TARGET_MIN_RATE are dropped, and repository failures become GetLocationsByFreewordError values.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.area.LocationFreeWordQueryModel
import com.calralix.myhome.rent.domain.models.area.LocationFreeWordResultLocation
import com.calralix.myhome.rent.domain.models.area.LocationFreeWordResultWithRateModel
import com.calralix.myhome.rent.domain.models.area.LocationFreewordResultType
import com.calralix.myhome.rent.domain.models.area.LocationFreewordSearchModel
import com.calralix.myhome.rent.domain.models.area.LocationFreewordSearchType
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepository
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepositoryError

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class GetLocationsByFreewordInteractor @Inject constructor(
    private val areaRepository: AreaRepository
) : GetLocationsByFreewordUsecase() {
    companion object {
        /**
         * Lowest score a hit needs to be listed; a one-letter keyword starting a ten-character
         * name scores 10 + 1 = 11 and is just kept.
         */
        private const val TARGET_MIN_RATE = 11
        /**
         * Integer divisor for prefecture scores of stations, so an exact prefecture match adds 102
         * / 50 = 2 and any score under 50 adds nothing.
         */
        private const val CALCULATE_STATION_RATIO = 50
        private const val TO_PERCENT = 100
    }

    override suspend fun execute(
        input: LocationFreewordSearchModel
    ): Flow<Result<List<LocationFreeWordResultWithRateModel>, GetLocationsByFreewordError>> {
        // The block, repository call and scoring run on Dispatchers.Default; the error mapping
        // below runs on Dispatchers.IO, as each flowOn covers the operators above it that have no
        // context yet.
        return flow {
            val (firstKeyword, secondKeyword) = getKeywords(input.freeword)
            val freeWordQueryModel = when(val searchType =input.searchType) {
                is LocationFreewordSearchType.AreaSearchStations ->
                    LocationFreeWordQueryModel(
                        q1 = firstKeyword,
                        q2 = secondKeyword,
                        searchType = searchType
                    )
                is LocationFreewordSearchType.AreaSearchCities ->
                    LocationFreeWordQueryModel(
                        q1 = firstKeyword,
                        q2 = secondKeyword,
                        searchType = searchType
                    )
                is LocationFreewordSearchType.AreaSearchAll ->
                    LocationFreeWordQueryModel(
                        q1 = firstKeyword,
                        q2 = secondKeyword,
                        searchType = searchType
                    )
            }
            // Only a successful repository result is scored here; an error passes through
            // untouched to mapError below.
            emit(areaRepository.getLocationsByFreeword(freeWordQueryModel).map { value ->
                val cityWithRates = value.cities.mapNotNull { city ->
                    val rate = calculateCityRate(city, firstKeyword, secondKeyword)
                    if (rate >= TARGET_MIN_RATE)
                        LocationFreeWordResultWithRateModel(
                            rate = rate,
                            location = LocationFreeWordResultLocation.AreaCityResult(
                                city = city
                            ),
                            resultType = LocationFreewordResultType.FreewordSearchResultCity
                        )
                    else null
                }
                // Stations are filtered like cities; the merged list is sorted by negated rate, so
                // the highest score comes first and ties go by locationName.
                val stationWithRates = value.stations.mapNotNull { station ->
                    val rate = calculateStationRate(station, firstKeyword, secondKeyword)
                    if (rate >= TARGET_MIN_RATE)
                        LocationFreeWordResultWithRateModel(
                            rate = rate,
                            location = LocationFreeWordResultLocation.AreaStationResult(
                                station = station
                            ),
                            resultType = LocationFreewordResultType.FreewordSearchResultStation
                        )
                    else null
                }
                (cityWithRates + stationWithRates).sortedWith(
                    compareBy({ -it.rate }, {it.location.locationName})
                )
            })
        }.flowOn(Dispatchers.Default).map { value ->
            value.mapError { error ->
                when (error) {
                    is AreaRepositoryError.DatabaseError ->
                        GetLocationsByFreewordError.LogicError(
                            message = error.e.toString()
                        )
                    is AreaRepositoryError.UnexpectedError ->
                        GetLocationsByFreewordError.UnexpectedError(
                            message = error.e.toString()
                        )
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Full-width spaces become normal spaces before splitting on runs of spaces. Exactly two words
     * give two keywords; any other count keeps the whole trimmed text and an empty second, e.g.
     * "Abc Def" gives ("abc", "def") and "a b c" gives ("a b c", ""). Each keyword is lowercased
     * and loses one trailing suffix character from the regex set.
     */
    private fun getKeywords(input: String): Pair<String, String> {
        val trimValue = input.replace("　"," ").trim()
        val list = trimValue.split(Regex(" +"))
        return if (list.size == 2) {
            val firstKeyword = list[0].lowercase().replace(Regex("([市区線県])$"), "")
            val secondKeyword = list[1].lowercase().replace(Regex("([市区線県])$"), "")
            Pair(firstKeyword, secondKeyword)
        } else {
            val firstKeyword = trimValue.lowercase().replace(Regex("([市区線県])$"), "")
            Pair(firstKeyword, "")
        }
    }

    /**
     * Scores mainly the station name in both languages; a second keyword adds the line score, or
     * the reduced prefecture scores only when the line misses. A station whose name misses is
     * scored on its line name alone, so a line name equal to the keyword gives 102.
     */
    private fun calculateStationRate(
        station: AreaStationModel,
        keyword: String,
        subKeyword: String
    ): Int {
        var rate = calculateRate(station.stationName, keyword) + calculateRate(station.stationNameEnglish, keyword)
        if (rate > 0 && subKeyword.isNotEmpty()) {
            val lineRate = calculateRate(station.lineName, subKeyword)
            rate += if (lineRate == 0) {
                calculateRate(station.prefectureName, subKeyword) / CALCULATE_STATION_RATIO + calculateRate(station.prefectureNameEnglish, subKeyword) / CALCULATE_STATION_RATIO
            } else {
                lineRate
            }
        }
        return if (rate == 0) {
            calculateRate(station.lineName, keyword)
        } else {
            rate
        }
    }

    /**
     * City names count twice for the second keyword, prefecture names once. If the name misses the
     * main keyword, the city is scored on its prefecture name alone.
     */
    private fun calculateCityRate(city: AreaCityModel, keyword: String, subKeyword: String): Int {
        var rate = calculateRate(city.cityName, keyword) + calculateRate(city.cityNameEnglish, keyword)
        if (rate > 0 && subKeyword.isNotEmpty()) {
            rate +=  calculateRate(city.cityName, subKeyword) * 2 + calculateRate(city.cityNameEnglish, subKeyword) * 2 +
                    calculateRate(city.prefectureName, subKeyword) + calculateRate(city.prefectureNameEnglish, subKeyword)
        }
        return if (rate == 0) {
            calculateRate(city.prefectureName, keyword) + calculateRate(city.prefectureNameEnglish, keyword)
        } else {
            rate
        }
    }

    /**
     * Exact matches add 2 and prefix matches add 1 to the length percentage; a match elsewhere
     * scores only the percentage. Comparison is case-sensitive, only keywords being lowercased.
     */
    private fun calculateRate(term: String, keyword: String): Int =
        when  {
            term == keyword -> calculateRateMatches(term, keyword) + 2
            term.startsWith(keyword) -> calculateRateMatches(term, keyword) + 1
            term.indexOf(keyword) >= 0 -> calculateRateMatches(term, keyword)
            else -> 0
        }

    /**
     * Keyword length as a percentage of the term length after one trailing suffix character is
     * dropped, e.g. "abc" in "abcdef" gives 3 / 6 * 100 = 50.
     */
    private fun calculateRateMatches(term: String, keyword: String): Int =
        if (keyword.length <= term.length)
            (keyword.length.toFloat() / term.replace(Regex("([市区線県])$"), "").length * TO_PERCENT).toInt()
        else 0
}
