/*
 * Serves rent market prices per city and per station from a local database, and fills that
 * database from two bundled CSV assets. The two read methods fetch entities through the DAO by
 * code, pick the average for the requested household type and scale it to units of 10,000 with one
 * decimal. The migration method parses both CSV files completely before handing them to the DAO in
 * a single call. Every public method wraps its outcome in a Result, mapping SQLite failures to
 * DatabaseError and any other exception to UnexpectedError.
 */
package com.calralix.myhome.rent.infra.repositories.market_price

import android.content.Context
import android.database.sqlite.SQLiteException
import com.github.doyaaaaaken.kotlincsv.dsl.csvReader
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.market_price.MarketPriceCityModel
import com.calralix.myhome.rent.domain.models.market_price.MarketPriceStationModel
import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import com.calralix.myhome.rent.domain.usecases.market_price.repository_interfaces.MarketPriceRepository
import com.calralix.myhome.rent.domain.usecases.market_price.repository_interfaces.MarketPriceRepositoryError
import com.calralix.myhome.rent.infra.repositories.market_price.entities.MarketPriceCityEntity
import com.calralix.myhome.rent.infra.repositories.market_price.entities.MarketPriceStationEntity
import com.calralix.myhome.rent.util.FileAccessUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import java.lang.Math.floor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Implements MarketPriceRepository. Reads switch to ioDispatcher, and the migration, parsing
 * included, switches to defaultDispatcher, so callers need not change threads themselves.
 */
class MarketPriceDataStore @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    internal val dao: MarketPriceDao,
    private val ioDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
) : MarketPriceRepository {

    override suspend fun getMarketPriceCities(query: Pair<RecommendedRentalRateType, List<String>>)
            : Result<List<MarketPriceCityModel>, MarketPriceRepositoryError> =
        withContext(ioDispatcher) {
            // SQLiteException is itself an Exception, so its clause must come before the general
            // one; swapping them would report database faults as UnexpectedError.
            try {
                // The pair's first element selects which average each model receives; the second
                // holds the city codes sent to the DAO.
                val (searchTargetHousingRentType, cityIds) = query
                val itemEntityList = dao.getMarketPriceCitiesByCityCodes(cityIds)
                // One model is built per entity the DAO returns. The when below yields 0.0 both
                // when the chosen average is flagged invalid and for any rent type other than the
                // three handled, so 0.0 means no price.
                val marketPriceCityModels = itemEntityList.map { marketPriceCityEntity ->
                    MarketPriceCityModel(
                        cityCode = marketPriceCityEntity.id,
                        marketPrice = when (searchTargetHousingRentType) {
                            is RecommendedRentalRateType.ForLivingAlone -> {
                                // Gives the average divided by 10000 with one decimal. Halves
                                // round up: 63450 -> 6.3, 62500 -> 6.3, 63500 -> 6.4.
                                if (marketPriceCityEntity.singleRentIsValid) (floor(marketPriceCityEntity.singleRentAverage / DIVISOR_NUM_FOR_ROUND + 0.5) / DIVISOR_NUM_FOR_ADJUST_DIGIT)
                                else 0.0
                            }
                            is RecommendedRentalRateType.ForCouple -> {
                                if (marketPriceCityEntity.coupleRentIsValid) (floor(marketPriceCityEntity.coupleRentAverage / DIVISOR_NUM_FOR_ROUND + 0.5) / DIVISOR_NUM_FOR_ADJUST_DIGIT)
                                else 0.0
                            }
                            is RecommendedRentalRateType.ForFamily -> {
                                // A family average of 120300 becomes 120.3 + 0.5 = 120.8, floored
                                // to 120, then shown as 12.0.
                                if (marketPriceCityEntity.familyRentIsValid) (floor(marketPriceCityEntity.familyRentAverage / DIVISOR_NUM_FOR_ROUND + 0.5) / DIVISOR_NUM_FOR_ADJUST_DIGIT)
                                else 0.0
                            }
                            else -> { 0.0 }
                        },
                        searchTargetHousingRentType = searchTargetHousingRentType,
                    )
                }
                Timber.d("DBからの市区町村家賃相場情報の読み出しに成功")
                Ok(marketPriceCityModels)
            } catch (e: SQLiteException) {
                Timber.e("DBからの市区町村家賃相場情報の読み出しに失敗: %s", e.toString())
                Err(MarketPriceRepositoryError.DatabaseError(e))
            } catch (e: Exception) {
                Timber.e("DBからの市区町村家賃相場情報の読み出しに失敗: %s", e.toString())
                Err(MarketPriceRepositoryError.UnexpectedError(e))
            }
        }

    override suspend fun getMarketPriceStations(query: Pair<RecommendedRentalRateType, List<String>>)
            : Result<List<MarketPriceStationModel>, MarketPriceRepositoryError> =
        withContext(ioDispatcher) {
            try {
                val (searchTargetHousingRentType, stationIds) = query
                // The mapping below mirrors the city version; only the entity type and the code
                // field differ.
                val itemEntityList = dao.getMarketPriceStationsByStationCodes(stationIds)
                val marketPriceStationModels = itemEntityList.map { marketPriceStationEntity ->
                    MarketPriceStationModel(
                        stationCode = marketPriceStationEntity.id,
                        marketPrice = when (searchTargetHousingRentType) {
                            is RecommendedRentalRateType.ForLivingAlone -> {
                                // Same rounding as for cities: 63450 -> 63.45 -> rounded 63.0 -> 6.3.
                                if (marketPriceStationEntity.singleRentIsValid) (floor(marketPriceStationEntity.singleRentAverage / DIVISOR_NUM_FOR_ROUND + 0.5) / DIVISOR_NUM_FOR_ADJUST_DIGIT)
                                else 0.0
                            }
                            is RecommendedRentalRateType.ForCouple -> {
                                if (marketPriceStationEntity.coupleRentIsValid) (floor(marketPriceStationEntity.coupleRentAverage / DIVISOR_NUM_FOR_ROUND + 0.5) / DIVISOR_NUM_FOR_ADJUST_DIGIT)
                                else 0.0
                            }
                            is RecommendedRentalRateType.ForFamily -> {
                                if (marketPriceStationEntity.familyRentIsValid) (floor(marketPriceStationEntity.familyRentAverage / DIVISOR_NUM_FOR_ROUND + 0.5) / DIVISOR_NUM_FOR_ADJUST_DIGIT)
                                else 0.0
                            }
                            else -> { 0.0 }
                        },
                        searchTargetHousingRentType = searchTargetHousingRentType,
                    )
                }
                Timber.d("DBからの駅家賃相場情報の読み出しに成功")
                Ok(marketPriceStationModels)
            } catch (e: SQLiteException) {
                Timber.e("DBからの駅家賃相場情報の読み出しに失敗: %s", e.toString())
                Err(MarketPriceRepositoryError.DatabaseError(e))
            } catch (e: Exception) {
                Timber.e("DBからの駅家賃相場情報の読み出しに失敗: %s", e.toString())
                Err(MarketPriceRepositoryError.UnexpectedError(e))
            }
        }

    override suspend fun migrateMarketPrices(): Result<Unit, MarketPriceRepositoryError> =
        withContext(defaultDispatcher) {
            // Both the CSV parsing and dao.migrate run on defaultDispatcher here, not on
            // ioDispatcher.
            try {
                Timber.d("MarketPriceDBのマイグレーション中")
                // 始める前にCSVファイルをパースしておく
                val marketPriceCities = loadMarketPriceCity()
                // Both lists are fully built before dao.migrate is called. A missing asset or a
                // malformed row therefore throws here and ends as UnexpectedError while the
                // database is still untouched.
                val marketPriceStations = loadMarketPriceStation()
                dao.migrate(marketPriceCities, marketPriceStations)
                Timber.d("MarketPriceDBのマイグレーション完了")
                Ok(Unit)
            } catch (e: SQLiteException) {
                Timber.e("MarketPriceDBのマイグレーションに失敗: %s", e.toString())
                Err(MarketPriceRepositoryError.DatabaseError(e))
            } catch (e: Exception) {
                Timber.e("MarketPriceDBのマイグレーションに失敗: %s", e.toString())
                Err(MarketPriceRepositoryError.UnexpectedError(e))
            }
        }

    // 市区町村別の家賃相場情報csvファイルからデータを読み取る
    private fun loadMarketPriceCity(): List<MarketPriceCityEntity> {
        // If this returns null, the !! below throws NullPointerException, which
        // migrateMarketPrices reports as UnexpectedError.
        val marketPriceCityText = FileAccessUtil.readTextFileAssets(applicationContext,
            FILE_NAME_SOUBA_BY_CITY_ID)
        val marketPriceCityCsv = csvReader().readAll(marketPriceCityText!!)
        // 空のリストを除外してから最初の行をスキップ
        val marketPriceCityRecords = marketPriceCityCsv.filter {
            it.isNotEmpty()
        }.drop(1)
        // An exception thrown by fromCsv for any single row aborts the whole load.
        return marketPriceCityRecords.map { record ->
            MarketPriceCityEntity.fromCsv(record)
        }
    }

    // 駅別の家賃相場情報csvファイルからデータを読み取る
    private fun loadMarketPriceStation(): List<MarketPriceStationEntity> {
        // Same steps as loadMarketPriceCity, using the station asset and
        // MarketPriceStationEntity.fromCsv.
        val marketPriceStationText = FileAccessUtil.readTextFileAssets(applicationContext,
            FILE_NAME_SOUBA_BY_STATION_ID)
        val marketPriceStationCsv = csvReader().readAll(marketPriceStationText!!)
        // 空のリストを除外してから最初の行をスキップ
        val marketPriceStationRecords = marketPriceStationCsv.filter {
            it.isNotEmpty()
        }.drop(1)
        return marketPriceStationRecords.map { record ->
            MarketPriceStationEntity.fromCsv(record)
        }
    }

    /**
     * Together the two divisors express rent in units of 10,000 with one decimal: 1000 times 10 is
     * 10000, with rounding at the hundreds digit.
     */
    companion object {
        /**
         * Asset names read by the two loaders; renaming a bundled file requires changing these.
         */
        const val FILE_NAME_SOUBA_BY_CITY_ID = "souba_by_city.csv"
        const val FILE_NAME_SOUBA_BY_STATION_ID = "souba_by_station.csv"
        /**
         * Keeps one decimal after the rounding step: 63.0 / 10 -> 6.3.
         */
        private const val DIVISOR_NUM_FOR_ADJUST_DIGIT = 10
        private const val DIVISOR_NUM_FOR_ROUND = 1000 // 百の位で四捨五入する
    }
}
