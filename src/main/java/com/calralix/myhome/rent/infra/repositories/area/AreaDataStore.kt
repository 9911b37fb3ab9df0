/*
 * Serves Japanese area master data (prefectures, cities, towns, railways and stations) from a DAO,
 * turning each stored entity into a domain model with translate(). Most reads run on a coroutine
 * dispatcher and return a kotlin-result Result: Ok with the models, or Err after a Timber log,
 * where SQLiteException becomes DatabaseError and any other Exception becomes UnexpectedError. The
 * prefecture read instead returns a Flow that keeps emitting Results. migrate() fills the tables:
 * it parses four tab-separated asset files into entity lists, passes them to dao.migrate in one
 * call, and on success stores the update time and MASTER_FILE_VERSION in preferences.
 */
package com.calralix.myhome.rent.infra.repositories.area

import android.content.Context
import android.database.sqlite.SQLiteException
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.AreaTownModel
import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.area.AreaRailwayModel
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.area.LocationFreeWordQueryModel
import com.calralix.myhome.rent.domain.models.area.LocationFreeWordResultModel
import com.calralix.myhome.rent.domain.models.area.LocationFreewordSearchType
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepository
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepositoryError
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaCityEntity
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaPrefectureEntity
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaRailwayEntity
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaStationEntity
import com.calralix.myhome.rent.infra.repositories.area.entities.AreaTownEntity
import com.calralix.myhome.rent.util.FileAccessUtil
import com.calralix.myhome.rent.util.PreferenceUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * AreaRepository implementation that holds no cached data of its own. Every call goes to the
 * injected dao or the asset files, and the two dispatchers decide where the blocking work runs.
 */
class AreaDataStore @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    internal val dao: AreaDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : AreaRepository {

    /**
     * Delegates with Dispatchers.IO as ioDispatcher and leaves defaultDispatcher at its default,
     * Dispatchers.Default.
     */
    constructor(applicationContext: Context, dao: AreaDao) : this(applicationContext, dao, Dispatchers.IO)

    /**
     * 指定された都道府県IDの路線図一覧を取得する
     *
     * @param prefCode
     * @return 路線図一覧
     */
    override suspend fun getRailwayByPrefCode(prefCode: String): Result<List<AreaRailwayModel>, AreaRepositoryError> =
        withContext(defaultDispatcher) {
            // An empty DAO result gives Ok(emptyList()), not an error, so callers must treat
            // "nothing found" separately from Err.
            try {
                // Each entity is converted one by one, so the returned list has the same size and
                // order as the DAO list.
                val list = dao.getRailwayByPrefectureId(prefCode).map { value ->
                    value.translate()
                }
                Ok(list)
            } catch (e: SQLiteException) {
                Timber.e("DBからの路線図情報の読み出しに失敗: %s", e.toString())
                Err(AreaRepositoryError.DatabaseError(e))
            } catch (e: Exception) {
                Timber.e("DBからの路線図情報の読み出しに失敗: %s", e.toString())
                Err(AreaRepositoryError.UnexpectedError(e))
            }
        }

    /**
     * 指定路線の駅一覧を取得
     *
     * @param lineCode 路線コード
     * @return 駅一覧
     */
    override suspend fun getStationsByLineCode(lineCode: String): Result<List<AreaStationModel>, AreaRepositoryError> =
        withContext(defaultDispatcher) {
            // Same pattern as the railway lookup: the DAO rows are converted in order, database
            // failures become DatabaseError, and anything else becomes UnexpectedError.
            try {
                val list = dao.getStationsByLineCode(lineCode).map {
                    it.translate()
                }
                Ok(list)
            } catch (e: SQLiteException) {
                Timber.e("DBからの駅情報の読み出しに失敗: %s", e.toString())
                Err(AreaRepositoryError.DatabaseError(e))
            } catch (e: Exception) {
                Timber.e("DBからの駅情報の読み出しに失敗: %s", e.toString())
                Err(AreaRepositoryError.UnexpectedError(e))
            }
        }

    /**
     * Unlike its neighbours, this read has no withContext, so the DAO call runs on whatever
     * dispatcher the caller is using.
     */
    override suspend fun getStationsByStationCode(stationCodes: List<String>): Result<List<AreaStationModel>, AreaRepositoryError> =
        try {
            // Every code in stationCodes goes to the DAO in one call. An empty input list simply
            // yields whatever the DAO returns for it.
            val list = dao.getStationsByStationCode(stationCodes).map {
                it.translate()
            }
            Ok(list)
        } catch (e: SQLiteException) {
            Timber.e("DBからの駅情報の読み出しに失敗: %s", e.toString())
            Err(AreaRepositoryError.DatabaseError(e))
        } catch (e: Exception) {
            Timber.e("DBからの駅情報の読み出しに失敗: %s", e.toString())
            Err(AreaRepositoryError.UnexpectedError(e))
        }

    /**
     * Also runs on the caller's dispatcher, because there is no withContext here.
     */
    override suspend fun getStationsByNameEnglish(stationNameEnglish: String): Result<List<AreaStationModel>, AreaRepositoryError> =
        try {
            val list = dao.getStationsByNameEnglish(stationNameEnglish).map {
                it.translate()
            }
            Ok(list)
        } catch (e: SQLiteException) {
            Timber.e("DBからの駅情報の読み出しに失敗: %s", e.toString())
            Err(AreaRepositoryError.DatabaseError(e))
        } catch (e: Exception) {
            Timber.e("DBからの駅情報の読み出しに失敗: %s", e.toString())
            Err(AreaRepositoryError.UnexpectedError(e))
        }

    /**
     * 都道府県の一覧を取得する
     *
     * @return 都道府県の一覧のFlow
     */
    override suspend fun getAreaPrefectures(): Flow<Result<List<AreaPrefectureModel>, AreaRepositoryError>> =
        withContext(defaultDispatcher) {
            // withContext only covers building this Flow. The distinctUntilChanged/map/catch chain
            // runs later, in the collector's context, each time it is collected.
            dao.getPrefectures()
                .distinctUntilChanged()
                .map<List<AreaPrefectureEntity>, Result<List<AreaPrefectureModel>, AreaRepositoryError>> {
                    it.map { value ->
                        value.translate()
                    }.let {
                        Ok(it)
                    }
                }
                .catch { e ->
                    when (e) {
                        is SQLiteException -> {
                            Timber.e("DBからの都道府県情報の読み出しに失敗: %s", e.toString())
                            emit(Err(AreaRepositoryError.DatabaseError(e)))
                        }
                        else -> {
                            Timber.e("DBからの都道府県情報の読み出しに失敗: %s", e.toString())
                            emit(Err(AreaRepositoryError.UnexpectedError(e as Exception)))
                        }
                    }
                }
        }

    override suspend fun getAreaPrefecturesByPrefectureNameEnglish(prefectureEnglish: String): Result<List<AreaPrefectureModel>, AreaRepositoryError> =
        withContext(ioDispatcher) {
            try {
                val result = dao.getPrefecturesByPrefectureNameEnglish(prefectureEnglish).map {
                    it.translate()
                }
                Ok(result)
            } catch (e: SQLiteException) {
                Timber.e("DBからの都道府県情報の読み出しに失敗: %s", e.toString())
                Err(AreaRepositoryError.DatabaseError(e))
            } catch (e: Exception) {
                Timber.e("DBからの都道府県情報の読み出しに失敗: %s", e.toString())
                Err(AreaRepositoryError.UnexpectedError(e))
            }
        }

    /**
     * 指定都道府県に存在する市区町村の一覧を取得する
     *
     * @param prefCode 都道府県コード
     * @return 指定都道府県に存在する市区町村の一覧
     */
    override suspend fun getCityByPrefCode(prefCode: String): Result<List<AreaCityModel>, AreaRepositoryError> =
        withContext(defaultDispatcher) {
            // Fetches every city for one prefecture code and returns them in DAO order. An unknown
            // code gives Ok with an empty list.
            try {
                val res = dao.getCityByPrefectureId(prefCode).map {
                    it.translate()
                }
                Ok(res)
            } catch (e: SQLiteException) {
                Timber.e("DBからの市区町村の読み出しに失敗: %s", e.toString())
                Err(AreaRepositoryError.DatabaseError(e))
            } catch (e: Exception) {
                Timber.e("DBからの市区町村の読み出しに失敗: %s", e.toString())
                Err(AreaRepositoryError.UnexpectedError(e))
            }
        }

    override suspend fun getAreaCityByCityNameEnglish(
        prefectureNameEnglish: String,
        cityNameEnglish: String
    ): Result<List<AreaCityModel>, AreaRepositoryError> =
        withContext(defaultDispatcher) {
            try {
                // The prefecture and city English names are passed together, so the DAO filters by
                // both. The result is a list because more than one row may match.
                val res = dao.getCityByCityNameEnglish(prefectureNameEnglish, cityNameEnglish).map {
                    it.translate()
                }
                Ok(res)
            } catch (e: SQLiteException) {
                Timber.e("DBからの市区町村の読み出しに失敗: %s", e.toString())
                Err(AreaRepositoryError.DatabaseError(e))
            } catch (e: Exception) {
                Timber.e("DBからの市区町村の読み出しに失敗: %s", e.toString())
                Err(AreaRepositoryError.UnexpectedError(e))
            }
        }

    /**
     * 指定市区町村の中の町域を取得する
     *
     * @param cityCodes 市区町村コードのリスト
     * @return 指定市区町村の中の町域の一覧
     */
    override suspend fun getAreaTownsByCityCodes(cityCodes: List<String>): Result<List<AreaTownModel>, AreaRepositoryError> =
        withContext(defaultDispatcher) {
            // All city codes are sent in one DAO call, and the towns of every listed city come
            // back as a single flat list.
            try {
                val res = dao.getTownsByCityCodes(cityCodes).map {
                    it.translate()
                }
                Ok(res)
            } catch (e: SQLiteException) {
                Timber.e("DBからの町域の読み出しに失敗: %s", e.toString())
                Err(AreaRepositoryError.DatabaseError(e))
            } catch (e: Exception) {
                Timber.e("DBからの町域の読み出しに失敗: %s", e.toString())
                Err(AreaRepositoryError.UnexpectedError(e))
            }
        }

    override suspend fun getLocationsByFreeword(queryModel: LocationFreeWordQueryModel): Result<LocationFreeWordResultModel, AreaRepositoryError> =
        withContext(defaultDispatcher) {
            try {
                // with(queryModel) lets q1, q2 and searchType be read here without qualification.
                val model = with(queryModel) {
                    // The when has no else branch, so these three cases cover every
                    // LocationFreewordSearchType. Each case fills only the lists it searches and
                    // leaves the others as emptyList().
                    when (val searchType = this.searchType) {
                        is LocationFreewordSearchType.AreaSearchStations -> {
                            // An empty q2 means a single-keyword search using q1 only. A non-empty
                            // q2 switches to the DAO query that takes both q1 and q2.
                            if (q2.isEmpty()) {
                                // 駅検索のみ。最初のクエリでのみ駅検索
                                LocationFreeWordResultModel(
                                    stations = dao.getStationsByFreewordWithQuery(q1)
                                        .map { it.translate() },
                                    cities = emptyList()
                                )
                            } else {
                                // 駅検索のみ。サブクエリあり。駅でのフィルタ処理のみ実施。都市に関しては出力対象から除外
                                LocationFreeWordResultModel(
                                    stations = dao.getStationsByFreewordWithQueryAndSubQuery(
                                        q1,
                                        q2
                                    ).map { it.translate() },
                                    cities = emptyList()
                                )
                            }
                        }
                        is LocationFreewordSearchType.AreaSearchCities -> {
                            // Mirrors the station branch for cities. Stations are always
                            // emptyList() here, whatever q1 and q2 contain.
                            if (q2.isEmpty()) {
                                // 都市検索のみ。最初のクエリでのみ都市検索
                                LocationFreeWordResultModel(
                                    stations = emptyList(),
                                    cities = dao.getCitiesByFreewordWithQuery(q1)
                                        .map { it.translate() },
                                )
                            } else {
                                // 都市検索のみ。サブクエリあり。都市グループでのフィルタ処理のみ実施。駅に関しては出力対象から除外
                                LocationFreeWordResultModel(
                                    stations = emptyList(),
                                    cities = dao.getCitiesByFreewordWithQueryAndSubQuery(
                                        q1,
                                        q2
                                    ).map { it.translate() }
                                )
                            }
                        }
                        is LocationFreewordSearchType.AreaSearchAll -> {
                            // Issues two DAO queries. For example, q1 = "A" with q2 = "" runs
                            // getStationsByFreewordWithQuery("A") and
                            // getCitiesByFreewordWithQuery("A"), and both lists are filled.
                            if (q2.isEmpty()) {
                                // 全検索。最初のクエリでのみ駅＆都市検索
                                LocationFreeWordResultModel(
                                    stations = dao.getStationsByFreewordWithQuery(q1)
                                        .map { it.translate() },
                                    cities = dao.getCitiesByFreewordWithQuery(q1)
                                        .map { it.translate() }
                                )
                            } else {
                                // 全検索。サブクエリあり。駅＆都市でのフィルタ処理を実施
                                LocationFreeWordResultModel(
                                    stations = dao.getStationsByFreewordWithQueryAndSubQuery(
                                        q1,
                                        q2
                                    ).map { it.translate() },
                                    cities = dao.getCitiesByFreewordWithQueryAndSubQuery(
                                        q1,
                                        q2
                                    ).map { it.translate() })
                            }
                        }
                    }
                }
                // If either query in the AreaSearchAll branch throws, the whole search becomes
                // Err. A half-built result is never returned.
                Ok(model)
            } catch (e: SQLiteException) {
                Timber.e("DBからのフリーワード検索読み出しに失敗: %s", e.toString())
                Err(AreaRepositoryError.DatabaseError(e))
            } catch (e: Exception) {
                Timber.e("DBからのフリーワード検索読み出しに失敗: %s", e.toString())
                Err(AreaRepositoryError.UnexpectedError(e))
            }
        }


    /**
     * DBのテーブルをマスタデータを用いて構築する
     */
    override suspend fun migrate(): Result<Unit, AreaRepositoryError> = withContext(defaultDispatcher) {
        // The four master files are read before the try, so a missing asset or a short line throws
        // straight to the caller instead of becoming Err.
        Timber.d("市区町村マスタの読み込み中")
        // Cities come from City.txt, not from the city map that loadRailwayMaster also builds.
        val cityList = loadCityMaster()

        Timber.d("路線図マスタの読み込み中")
        // The third element, the city map taken from the railway file, is discarded here.
        val (railwayList, prefectureList, _) = loadRailwayMaster()

        Timber.d("駅マスタの読み込み中")
        val stationList = loadStationMaster()

        Timber.d("町域マスタの読み込み中")
        val townList = loadTownMaster()

        try {
            Timber.d("DBのマイグレーション中")
            // All five entity lists go to the DAO in one call, so the DAO alone decides how the
            // tables are replaced or merged.
            dao.migrate(
                railwayList,
                stationList,
                prefectureList.toList(),
                cityList,
                townList
            )
            // 最終更新日時とマスタファイルのバージョンの両方を保存
            PreferenceUtil.setAreaDataLastUpdateTime(applicationContext, Date().time)
            // Both preferences are written only after dao.migrate returns normally. A failed
            // migration leaves the previous update time and version unchanged.
            PreferenceUtil.setMasterFileVersion(applicationContext, MASTER_FILE_VERSION)
            Ok(Unit)
        } catch (e: SQLiteException) {
            Timber.e("DBのマイグレーションに失敗: %s", e.toString())
            Err(AreaRepositoryError.DatabaseError(e))
        } catch (e: Exception) {
            Timber.e("DBのマイグレーションに失敗: %s", e.toString())
            Err(AreaRepositoryError.UnexpectedError(e))
        }
    }

    /**
     * Builds three views of Railway.txt in one pass over its lines. Every line must have at least
     * 11 columns, or indexing throws IndexOutOfBoundsException, which migrate does not catch.
     */
    private fun loadRailwayMaster(): Triple<List<AreaRailwayEntity>, List<AreaPrefectureEntity>, Map<String, List<String>>> {
        // 路線図マスタの各行から、カラム4をキーに都道府県、カラム8をキーに市区町村を重複なく抽出する
        val lines = loadMaster(FILE_NAME_RAILWAY)

        // associate keeps the last pair for a repeated key, so there is one prefecture per
        // distinct column 4 value. For example, lines whose column 4 is "13", "13", "14" give two
        // prefecture entities, and the second "13" line supplies the first one's data.
        val prefectures = lines.associate {
            val key = it[4]
            // Only columns 0 to 7 are passed to AreaPrefectureEntity.fromTsvItems, not the whole
            // line.
            val value = listOf(it[0], it[1], it[2], it[3], it[4], it[5], it[6], it[7])
            key to value
        }.map { value ->
            AreaPrefectureEntity.fromTsvItems(value.value)
        }

        // Deduplicates on column 8 in the same way and keeps columns 8 to 10 as the value. migrate
        // ignores this map.
        val cities = lines.associate {
            val key = it[8]
            val value = listOf(it[8], it[9], it[10])
            key to value
        }

        // Unlike prefectures, railways are not deduplicated: each line of the file becomes one
        // entity, built from all of its columns.
        val railways = lines.map { value ->
            AreaRailwayEntity.fromTsvItems(value)
        }

        return Triple(railways, prefectures, cities)
    }

    private fun loadStationMaster(): List<AreaStationEntity> {
        // Each non-empty line of Station.txt becomes one AreaStationEntity built from all of its
        // columns.
        val lines = loadMaster(FILE_NAME_STATION)

        return lines.map {
            AreaStationEntity.fromTsvItems(it)
        }
    }

    private fun loadCityMaster(): List<AreaCityEntity> {
        // Each non-empty line of City.txt becomes one AreaCityEntity.
        val lines = loadMaster(FILE_NAME_CITY)

        return lines.map { value ->
            if (value.size == 1) Timber.e(value.toString())
            AreaCityEntity.fromTsvItems(value)
        }
    }

    private fun loadTownMaster(): List<AreaTownEntity> {
        // Each non-empty line of Town.txt becomes one AreaTownEntity.
        val lines = loadMaster(FILE_NAME_TOWN)

        return lines.map {
            AreaTownEntity.fromTsvItems(it)
        }
    }

    /**
     * Splits an asset into rows of columns. For example, "a\tb\n\nc\td\n" gives [[a, b], [c, d]],
     * because empty lines, including the trailing one, are dropped. The !! throws
     * NullPointerException if readTextFileAssets returns null.
     */
    private fun loadMaster(fileName: String): List<List<String>> {
        return FileAccessUtil
            .readTextFileAssets(applicationContext, fileName)!!
            .split("\n")
            .filter { fileLine ->
                fileLine.isNotEmpty()
            }.map {
                // Columns are split on tabs only, and an empty field between two tabs is kept as
                // "".
                it.split("\t")
            }
    }

    /**
     * Asset file names read by loadMaster, plus the version string that migrate saves after a
     * successful run.
     */
    companion object {
        const val FILE_NAME_RAILWAY = "Railway.txt"
        const val FILE_NAME_STATION = "Station.txt"
        const val FILE_NAME_CITY = "City.txt"
        const val FILE_NAME_TOWN = "Town.txt"
        /**
         * Written to preferences with setMasterFileVersion only when dao.migrate succeeds.
         */
        const val MASTER_FILE_VERSION = "5.0.1"
    }
}
