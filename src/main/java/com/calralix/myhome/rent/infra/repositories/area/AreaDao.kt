/*
 * Room data access for the area master tables: railways, stations, prefectures, cities and towns.
 * Lookups filter by id, code or exact English name. Free-word searches match substrings in the
 * Japanese or English name columns and can be narrowed by line or prefecture. Only prefectures is
 * observed as a Flow, and the other reads return plain lists synchronously. migrate wipes and
 * refills all five tables inside one transaction, using the delete and insert methods declared
 * here.
 */
package com.calralix.myhome.rent.infra.repositories.area

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaCityEntity
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaPrefectureEntity
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaRailwayEntity
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaStationEntity
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaTownEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AreaDao {

    @Query("SELECT * FROM railways WHERE prefectureId = :prefectureId")
    fun getRailwayByPrefectureId(prefectureId: String): List<AreaRailwayEntity>

    @Query("SELECT * FROM stations WHERE lineCode = :lineCode")
    fun getStationsByLineCode(lineCode: String): List<AreaStationEntity>

    /**
     * Returns one row for each matching code. Codes with no station are simply absent, and an
     * empty list yields no rows.
     */
    @Query("SELECT * FROM stations WHERE stationCode IN (:stationCodes)")
    fun getStationsByStationCode(stationCodes: List<String>): List<AreaStationEntity>

    @Query("SELECT * FROM stations WHERE stationNameEnglish = :stationNameEnglish")
    fun getStationsByNameEnglish(stationNameEnglish: String): List<AreaStationEntity>

    /**
     * Room re-runs this query and emits a new list whenever the prefectures table changes, so a
     * migrate reaches any active collectors.
     */
    @Query("SELECT * FROM prefectures")
    fun getPrefectures(): Flow<List<AreaPrefectureEntity>>

    @Query("SELECT * FROM prefectures WHERE prefectureNameEnglish = :prefectureNameEnglish")
    fun getPrefecturesByPrefectureNameEnglish(prefectureNameEnglish: String): List<AreaPrefectureEntity>

    @Query("SELECT * FROM cities WHERE prefectureId = :prefectureId")
    fun getCityByPrefectureId(prefectureId: String): List<AreaCityEntity>

    /**
     * Both English names must match exactly, so a city is looked up together with its prefecture.
     */
    @Query("SELECT * FROM cities WHERE prefectureNameEnglish = :prefectureNameEnglish AND cityNameEnglish = :cityNameEnglish")
    fun getCityByCityNameEnglish(prefectureNameEnglish: String, cityNameEnglish: String): List<AreaCityEntity>

    @Query("SELECT * FROM towns WHERE cityCode IN (:cityCodes)")
    fun getTownsByCityCodes(cityCodes: List<String>): List<AreaTownEntity>

    /**
     * Matches a substring of either name. For example, q1 = "ko" matches any station whose
     * Japanese or English name contains "ko", and any % or _ typed into q1 acts as a LIKE
     * wildcard.
     */
    @Query("SELECT * FROM stations WHERE stationName LIKE '%' || :q1 || '%' OR stationNameEnglish LIKE '%' || :q1 || '%'")
    fun getStationsByFreewordWithQuery(q1: String): List<AreaStationEntity>

    @Query("SELECT * FROM cities WHERE cityName LIKE '%' || :q1 || '%' OR cityNameEnglish LIKE '%' || :q1 || '%'")
    fun getCitiesByFreewordWithQuery(q1: String): List<AreaCityEntity>

    /**
     * q1 goes through the same name match as the single-query search, and q2 must also appear
     * within lineNameEnglish. The parentheses stop the OR from escaping the AND.
     */
    @Query("SELECT * FROM stations WHERE (stationName LIKE '%' || :q1 || '%' OR stationNameEnglish LIKE '%' || :q1 || '%') AND lineNameEnglish LIKE '%' || :q2 || '%'")
    fun getStationsByFreewordWithQueryAndSubQuery(q1: String, q2: String): List<AreaStationEntity>

    @Query("SELECT * FROM cities WHERE (cityName LIKE '%' || :q1 || '%' OR cityNameEnglish LIKE '%' || :q1 || '%') AND prefectureNameEnglish LIKE '%' || :q2 || '%'")
    fun getCitiesByFreewordWithQueryAndSubQuery(q1: String, q2: String): List<AreaCityEntity>


    /**
     * With ABORT, a key conflict throws and undoes that statement, so rows already in the table
     * must be cleared first, as migrate does.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addStations(stations: List<AreaStationEntity>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addRailways(railways: List<AreaRailwayEntity>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addPrefectures(stations: List<AreaPrefectureEntity>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addCities(cities: List<AreaCityEntity>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addTowns(towns: List<AreaTownEntity>)


    @Query("DELETE FROM stations")
    fun deleteAllStations()

    @Query("DELETE FROM railways")
    fun deleteAllRailways()

    @Query("DELETE FROM prefectures")
    fun deleteAllPrefectures()

    @Query("DELETE FROM cities")
    fun deleteAllCities()

    @Query("DELETE FROM towns")
    fun deleteAllTowns()


    // Replaces all area master data with the given lists
    @Transaction
    fun migrate(
        railways: List<AreaRailwayEntity>,
        stations: List<AreaStationEntity>,
        prefectures: List<AreaPrefectureEntity>,
        cities: List<AreaCityEntity>,
        towns: List<AreaTownEntity>,
    ) {
        // All deletes run before any insert so the ABORT inserts cannot clash with old rows.
        // Because of @Transaction, a failing insert also rolls back the deletes, which leaves the
        // previous data in place.
        deleteAllRailways()
        deleteAllStations()
        deleteAllPrefectures()
        deleteAllCities()
        deleteAllTowns()
        addRailways(railways)
        addStations(stations)
        addPrefectures(prefectures)
        addCities(cities)
        addTowns(towns)
    }

}
