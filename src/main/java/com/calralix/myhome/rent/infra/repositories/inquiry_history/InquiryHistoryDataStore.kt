/*
 * Persists the inquiry history through the DAO, keeping it near a fixed cap of homes, and exposes
 * it as a flow of domain models filtered by psid. Saving reads the stored entities, drops the
 * oldest ones by inquiriedAt to make room, appends the new homes and writes the combined list
 * back. Loading maps every DAO emission to models. Both methods wrap exceptions in Result errors
 * rather than throwing.
 */
package com.calralix.myhome.rent.infra.repositories.inquiry_history

import android.database.sqlite.SQLiteException
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import com.calralix.myhome.rent.domain.usecases.inquiry_history.repository_interfaces.InquiryHistoryRepository
import com.calralix.myhome.rent.domain.usecases.inquiry_history.repository_interfaces.InquiryHistoryRepositoryError
import com.calralix.myhome.rent.infra.repositories.inquiry_history.entities.HomeInfoEntity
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
 * The dispatcher defaults to Dispatchers.IO, and both methods switch to it with withContext.
 */
class InquiryHistoryDataStore @Inject constructor(
    private val dao: InquiryHistoryDao,
    private val ioDispatcher: CoroutineDispatcher =Dispatchers.IO
) :InquiryHistoryRepository {
    companion object {
        /**
         * The cap used when trimming the history on save.
         */
        private const val UPPER_LIMIT_INQUIRIED_HOMES_NUM: Int = 50
    }

    override suspend fun saveInquiriedHomes(inquiriedHomeModels: List<InquiriedHomeModel>): Result<Unit, InquiryHistoryRepositoryError> =
        withContext(ioDispatcher) {
            try {
                // 既存のリストと新しいリストの結合と物件数の制限を実施
                val currentHomes = try {
                    // A failed read is logged and treated as an empty history, so the save still
                    // goes ahead with only the new homes.
                    dao.getHomeInfoList()
                } catch (throwable: SQLiteException) {
                    Timber.e("DBからの物件情報、及び端末時刻の読み出しに失敗: %s",throwable.toString())
                    listOf()
                } catch (throwable: Exception) {
                    Timber.e("DBからの物件情報、及び端末時刻の読み出しに失敗: %s",throwable.toString())
                    listOf()
                }
                // With no stored homes and more new ones than the cap, only the newest 50 new ones
                // are kept; for example, 60 new homes sorted by inquiriedAt keep indices 10 to 59.
                val savedHomes: List<HomeInfoEntity> = if (currentHomes.isEmpty()&& inquiriedHomeModels.size>UPPER_LIMIT_INQUIRIED_HOMES_NUM) {
                    inquiriedHomeModels
                        .sortedBy { it.inquiriedAt }
                        .filterIndexed { i, _ -> i>=(inquiriedHomeModels.size-UPPER_LIMIT_INQUIRIED_HOMES_NUM) }
                        .map { HomeInfoEntity.translate(it) }
                } else if (currentHomes.size+inquiriedHomeModels.size>=UPPER_LIMIT_INQUIRIED_HOMES_NUM) {
                    // The oldest stored homes are dropped so the total reaches the cap; for
                    // example, 45 stored plus 10 new drops the 5 oldest stored homes, leaving 40 +
                    // 10 = 50, and every new home is always appended.
                    currentHomes
                        .sortedBy { it.inquiriedAt }
                        .filterIndexed { i, _ ->
                            i>=(currentHomes.size+inquiriedHomeModels.size-UPPER_LIMIT_INQUIRIED_HOMES_NUM)
                        } + inquiriedHomeModels.map { HomeInfoEntity.translate(it) }
                }else{
                    // Below the cap, the new homes are appended unsorted after the stored ones.
                    currentHomes+inquiriedHomeModels.map { HomeInfoEntity.translate(it) }
                }

                // DBへの保存
                dao.saveHomeInfoList(savedHomes)

                // Ok is returned only after saveHomeInfoList has returned without throwing.
                Ok(Unit)
            }catch (e: SQLiteException){
                Timber.e("DBからの物件情報、及び端末時刻の保存に失敗: %s",e.toString())
                // SQLite failures map to DataBaseError, and any other exception maps to
                // UnexpectedResponseError.
                Err(InquiryHistoryRepositoryError.DataBaseError(e))
            }catch (e: Exception){
                Timber.e("DBからの物件情報、及び端末時刻の保存に失敗: %s",e.toString())
                Err(InquiryHistoryRepositoryError.UnexpectedResponseError(e))
            }
        }

    override suspend fun loadInquiriedHomes(psidList: List<String>): Flow<Result<List<InquiriedHomeModel>, InquiryHistoryRepositoryError>> =
        withContext(ioDispatcher){
            // distinctUntilChanged skips repeated equal entity lists, and each emission keeps only
            // the homes whose psid appears in psidList, so an empty psidList yields empty lists.
            dao.getHomeInfoListFlow()
                .distinctUntilChanged()
                .map { allHomeInfo ->
                    Ok(allHomeInfo
                        .map { it.translate() }
                        .filter { psidList.contains(it.home.psid) }
                    )
                }
                .catch<Result<List<InquiriedHomeModel>, InquiryHistoryRepositoryError>>{ throwable ->
                    emit(when(throwable){
                        is SQLiteException -> {
                            // After the Err is emitted, catch ends the flow, so no further
                            // emissions follow.
                            Timber.e("DBからの物件情報、及び端末時刻の読み出しに失敗: %s",throwable.message)
                            Err(InquiryHistoryRepositoryError.DataBaseError(throwable))
                        }else -> {
                        Timber.e("DBからの物件情報、及び端末時刻の読み出しに失敗: %s",throwable.message)
                        Err(InquiryHistoryRepositoryError.UnexpectedResponseError(throwable as Exception))
                    }
                    })
                }
        }
}
