/*
 * Room data access for market-price rows in the city_info and station_info tables. migrate swaps
 * the contents of both tables inside one transaction. The lookups fetch the rows whose code
 * appears in the given list.
 */
package com.calralix.myhome.rent.infra.repositories.market_price

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.calralix.myhome.rent.infra.repositories.market_price.entities.MarketPriceCityEntity
import com.calralix.myhome.rent.infra.repositories.market_price.entities.MarketPriceStationEntity

@Dao
interface MarketPriceDao {

    // Replaces all stored cities and stations with the given lists
    @Transaction
    fun migrate(cities: List<MarketPriceCityEntity>, stations: List<MarketPriceStationEntity>) {
        // Both deletes run before the inserts, so IGNORE only skips duplicates within the new
        // lists. An exception inside the transaction rolls everything back and keeps the old rows.
        deleteMarketPriceCity()
        deleteMarketPriceStation()
        addMarketPriceCities(cities)
        addMarketPriceStations(stations)
    }

    @Query("DELETE FROM city_info")
    fun deleteMarketPriceCity()

    @Query("DELETE FROM station_info")
    fun deleteMarketPriceStation()

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addMarketPriceCities(cities: List<MarketPriceCityEntity>)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun addMarketPriceStations(stations: List<MarketPriceStationEntity>)

    /**
     * Codes that match no row are simply absent from the result. The row order follows the query,
     * not the order of cityCodes.
     */
    @Query("SELECT * FROM city_info WHERE cityCode in (:cityCodes)")
    fun getMarketPriceCitiesByCityCodes(cityCodes: List<String>): List<MarketPriceCityEntity>

    @Query("SELECT * FROM station_info WHERE stationCode in (:stationCodes)")
    fun getMarketPriceStationsByStationCodes(stationCodes: List<String>): List<MarketPriceStationEntity>
}
