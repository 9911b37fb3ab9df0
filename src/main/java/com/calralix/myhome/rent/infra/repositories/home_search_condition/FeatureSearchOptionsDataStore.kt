/*
 * Loads the feature-option master from an asset file and decodes it into
 * FeatureSearchOptionJsonMasterEntity objects. It writes each option and its query rows through
 * the DAO, then returns the categorised models built from the decoded objects. All of this runs on
 * the injected dispatcher. Each kind of failure is logged and returned as a distinct
 * FeatureSearchOptionsRepositoryError instead of being thrown.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import android.content.Context
import android.database.sqlite.SQLiteException
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionCategoryModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.FeatureSearchOptionsRepository
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.FeatureSearchOptionsRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionJsonMasterEntity
import com.calralix.myhome.rent.util.FileAccessUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * こだわり条件のマスタ(JSONアセット)を読み込み、DBに保存してカテゴリごとに返す
 */
class FeatureSearchOptionsDataStore @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val dao: FeatureOptionsDao,
    @Named("FeatureSearchOptionsJson") private val jsonFileName: String,
    private val defaultDispatcher: CoroutineDispatcher,
) : FeatureSearchOptionsRepository {

    override suspend fun fetch(): Result<List<FeatureSearchOptionCategoryModel>, FeatureSearchOptionsRepositoryError> =
        withContext(defaultDispatcher) {
            try {
                // A null from readTextFileAssets ends the call with FileNotFoundError before
                // anything is decoded or written.
                val text = FileAccessUtil.readTextFileAssets(applicationContext, jsonFileName)
                    ?: return@withContext Err(FeatureSearchOptionsRepositoryError.FileNotFoundError("$jsonFileName is not found"))
                // The default Json instance rejects keys the entity does not declare and missing
                // fields that have no default. Both raise SerializationException, which maps to
                // JsonParseError below.
                val entities = Json.decodeFromString<List<FeatureSearchOptionJsonMasterEntity>>(text)
                // The master rows replace the stored ones by key, one option and its queries at a time.
                entities.map { it.translateDBEntity() }.forEach { master ->
                    dao.saveFeatureSearchOptionEntity(master.option)
                    // Each DAO save commits in its own transaction, so an exception part-way
                    // through leaves the options and queries already saved in place.
                    master.query.forEach { dao.saveFeatureSearchOptionQuery(it) }
                }
                // The result is built from the decoded list, not read back from the database.
                Ok(FeatureSearchOptionJsonMasterEntity.translate(entities))
            } catch (e: IOException) {
                Timber.e("こだわり条件マスタの読み込みに失敗: %s", e.toString())
                Err(FeatureSearchOptionsRepositoryError.FileNotFoundError(e.toString()))
            } catch (e: SerializationException) {
                Timber.e("こだわり条件マスタのパースに失敗: %s", e.toString())
                Err(FeatureSearchOptionsRepositoryError.JsonParseError(e.toString()))
            } catch (e: SQLiteException) {
                Timber.e("こだわり条件マスタの保存に失敗: %s", e.toString())
                Err(FeatureSearchOptionsRepositoryError.DataBaseError(e))
            } catch (e: Exception) {
                Timber.e("こだわり条件マスタの読み込みに失敗: %s", e.toString())
                Err(FeatureSearchOptionsRepositoryError.UnexpectedError(e))
            }
        }
}
