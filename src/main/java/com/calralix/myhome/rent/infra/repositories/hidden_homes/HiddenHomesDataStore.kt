/*
 * Implements the hidden-home repository on top of the DAO, turning Room entities into domain
 * models and database exceptions into Result errors instead of thrown ones. To save one entry, it
 * reads the whole table, appends the new entry, drops the oldest entries by hiddenAt once the cap
 * is reached, and writes the list back through the DAO's transactional replace. Reads come as a
 * Flow, and deletes target one groupId. The one-shot calls run on the injected dispatcher, which
 * defaults to Dispatchers.IO.
 */
package com.calralix.myhome.rent.infra.repositories.hidden_homes

import android.database.sqlite.SQLiteException

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.usecases.hidden_homes.repository_interfaces.HiddenHomesRepository
import com.calralix.myhome.rent.domain.usecases.hidden_homes.repository_interfaces.HiddenHomesRepositoryError
import com.calralix.myhome.rent.infra.repositories.hidden_homes.entities.HiddenHomeEntity

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import timber.log.Timber

class HiddenHomesDataStore @JvmOverloads constructor(
    private val dao:             HiddenHomesDao,
    private val ioDispatcher:    CoroutineDispatcher = Dispatchers.IO,
): HiddenHomesRepository {

    override suspend fun saveHiddenHome(
        model: HiddenHomeModel
    ): Result<Unit, HiddenHomesRepositoryError> = withContext(ioDispatcher) {
        try {
            // A failed read returns an error and nothing is saved, so the existing table is kept.
            val alreadyHiddenHomeList: List<HiddenHomeEntity> = try {
                // getHiddenHomeList is a blocking, non-suspend query, so it runs here on
                // ioDispatcher, off the caller's thread.
                dao.getHiddenHomeList()
            } catch (e: SQLiteException) {
                Timber.e("DBからの非表示物件情報の読み出しに失敗: %s", e.toString())
                return@withContext Err(HiddenHomesRepositoryError.DataBaseError(e))
            } catch (e: Exception) {
                Timber.e("DBからの非表示物件情報の読み出しに失敗: %s", e.toString())
                return@withContext Err(HiddenHomesRepositoryError.UnexpectedError(e))
            }

            // At the limit, keep only the most recently hidden entries so the total stays within it
            val newHiddenHomeList = if ((alreadyHiddenHomeList.size + 1) >= UPPER_LIMIT_HIDDEN_HOMES_NUM) {
                // Example: with 10000 stored rows, the rows are sorted oldest first by hiddenAt
                // and index 0 is dropped, so 9999 remain and the new entry makes 10000. With 12000
                // stored, indices 0 to 2000 go. With 9999 stored, nothing is dropped and the rows
                // are only reordered.
                alreadyHiddenHomeList
                    .sortedBy { it.hiddenAt }
                    .filterIndexed { index, _ -> (index >= alreadyHiddenHomeList.size + 1 - UPPER_LIMIT_HIDDEN_HOMES_NUM) }
                    .let { it + HiddenHomeEntity.translate(model) }

            } else {
                alreadyHiddenHomeList + HiddenHomeEntity.translate(model)

            }

            // The whole table is rewritten rather than one row inserted, so the trimmed entries
            // disappear in the same transaction.
            dao.saveHiddenHomeList(newHiddenHomeList)
            return@withContext Ok(Unit)

        } catch (e: SQLiteException) {
            // This outer handler covers the entity translation and the write, because read
            // failures have already returned above.
            Timber.e("非表示物件情報の保存に失敗: %s", e.toString())
            return@withContext Err(HiddenHomesRepositoryError.DataBaseError(e))

        } catch (e: Exception) {
            Timber.e("非表示物件情報の保存に失敗: %s", e.toString())
            return@withContext Err(HiddenHomesRepositoryError.UnexpectedError(e))
        }
    }

    /**
     * withContext only covers building the Flow. Queries run when the Flow is collected, and Room
     * emits the full list again after each change to the table.
     */
    override suspend fun loadHiddenHomeList(): Flow<Result<List<HiddenHomeModel>, HiddenHomesRepositoryError>> = withContext(ioDispatcher) {
        dao.getHiddenHomeListFlow()
            .distinctUntilChanged()
            .map<List<HiddenHomeEntity>, Result<List<HiddenHomeModel>, HiddenHomesRepositoryError>> { Ok(it.map { e -> e.translate() }) }
            .catch {
                // Once an error is emitted as Err, the Flow completes, so the collector gets no
                // later table changes.
                when (it) {
                    is SQLiteException -> {
                        Timber.e("DBからの非表示物件情報の読み出しに失敗: %s", it.toString())
                        emit(Err(HiddenHomesRepositoryError.DataBaseError(it)))
                    }

                    is Exception -> {
                        Timber.e("DBからの非表示物件情報の読み出しに失敗: %s", it.toString())
                        emit(Err(HiddenHomesRepositoryError.UnexpectedError(it)))
                    }
                }
            }
    }

    override suspend fun deleteHiddenHome(groupId: String): Result<Unit, HiddenHomesRepositoryError> = withContext(ioDispatcher) {
        try {
            // This removes every row with that groupId; a groupId with no rows still returns Ok.
            dao.deleteHiddenHome(groupId)
            return@withContext Ok(Unit)

        } catch (e: SQLiteException) {
            Timber.e("DB内の非表示物件情報の削除に失敗: %s", e.toString())
            return@withContext Err(HiddenHomesRepositoryError.DataBaseError(e))

        } catch (e: Exception) {
            Timber.e("DB内の非表示物件情報の削除に失敗: %s", e.toString())
            return@withContext Err(HiddenHomesRepositoryError.UnexpectedError(e))
        }
    }

    companion object {
        /**
         * This is the most rows left after a save, kept by the trimming in saveHiddenHome.
         */
        private const val UPPER_LIMIT_HIDDEN_HOMES_NUM = 10000
    }
}
