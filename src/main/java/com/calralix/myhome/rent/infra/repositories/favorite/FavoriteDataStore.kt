/*
 * Wraps FavoriteDao so each FavoriteRepository operation returns a Result instead of throwing. It
 * handles two kinds of stored data: bare PSID entries (NewFavoriteEntity ↔ NewFavoriteModel) and
 * full favorite records (FavoriteEntity ↔ FavoriteModel). Writes and the one-shot read sort
 * failures the same way: SQLiteException becomes DataBaseError and any other Exception becomes
 * UnexpectedError. An empty PSID is refused with LogicError before the DAO is reached. The two
 * Flow getters wrap each emitted entity list in Ok and turn an upstream failure into one final
 * Err.
 */
package com.calralix.myhome.rent.infra.repositories.favorite

import android.database.sqlite.SQLiteException

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.favorite.NewFavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepositoryError
import com.calralix.myhome.rent.infra.repositories.favorite.entities.FavoriteEntity
import com.calralix.myhome.rent.infra.repositories.favorite.entities.NewFavoriteEntity

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import timber.log.Timber

/**
 * ioDispatcher defaults to Dispatchers.IO, and each method runs its body inside
 * withContext(ioDispatcher), so a different dispatcher can be supplied through the constructor.
 */
class FavoriteDataStore @Inject constructor(private val dao: FavoriteDao, private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) :
    FavoriteRepository {
    override suspend fun addNewFavorite(psid: String): Result<Unit, FavoriteRepositoryError> {
        return withContext(ioDispatcher) {
            try {
                // Only a zero-length string is refused here: "" yields LogicError with no DAO
                // call, while " " is not empty and goes on to the DAO.
                if (psid.isEmpty()) {
                    Timber.e("PSIDが空")
                    return@withContext Err(FavoriteRepositoryError.LogicError("PSIDが空"))
                }
                dao.saveNewFavorite(NewFavoriteEntity(psid))
                Ok(Unit)
            }  catch (e: SQLiteException) {
                Timber.e("お気に入り物件PSIDの保存に失敗: %s", e.toString())
                Err(FavoriteRepositoryError.DataBaseError(e))
            } catch (e: Exception) {
                Timber.e("お気に入り物件PSIDの保存に失敗: %s", e.toString())
                Err(FavoriteRepositoryError.UnexpectedError(e))
            }
        }
    }

    override suspend fun removeNewFavorite(psid: String): Result<Unit, FavoriteRepositoryError> {
        return withContext(ioDispatcher) {
            try {
                if (psid.isEmpty()) {
                    Timber.e("PSIDが空")
                    return@withContext Err(FavoriteRepositoryError.LogicError("PSIDが空"))
                }
                // The delete receives an entity built from the PSID alone, so the DAO decides how
                // that entity is matched against stored rows.
                dao.deleteNewFavorite(NewFavoriteEntity(psid))
                Ok(Unit)
            } catch (e: SQLiteException) {
                Timber.e("お気に入り物件PSIDの保存に失敗: %s", e.toString())
                Err(FavoriteRepositoryError.DataBaseError(e))
            } catch (e: Exception) {
                Timber.e("お気に入り物件PSIDの保存に失敗: %s", e.toString())
                Err(FavoriteRepositoryError.UnexpectedError(e))
            }
        }
    }

    /**
     * Takes no input and has no guard; every stored PSID entry is handed to the DAO for deletion
     * in one call.
     */
    override suspend fun removeAllNewFavorite(): Result<Unit, FavoriteRepositoryError> {
        return withContext(ioDispatcher) {
            try {
                dao.deleteAllNewFavorite()
                Ok(Unit)
            } catch (e: SQLiteException) {
                Timber.e("お気に入り物件の全削除に失敗: %s", e.toString())
                Err(FavoriteRepositoryError.DataBaseError(e))
            } catch (e: Exception) {
                Timber.e("お気に入り物件の全削除に失敗: %s", e.toString())
                Err(FavoriteRepositoryError.UnexpectedError(e))
            }
        }
    }

    /**
     * withContext only covers building the Flow. The DAO query and the map run later, whenever and
     * wherever the caller collects the Flow. distinctUntilChanged drops an emission whose list
     * equals the previous one, so two identical lists in a row reach the collector only once.
     */
    override suspend fun getNewFavorite(): Flow<Result<List<NewFavoriteModel>, FavoriteRepositoryError>> {
        return withContext(ioDispatcher) {
            dao.getAllNewFavoriteEntity()
                .distinctUntilChanged()
                .map<List<NewFavoriteEntity>, Result<List<NewFavoriteModel>, FavoriteRepositoryError>> { entities ->
                    Ok(entities.map { e -> e.translate() })
                }
                .catch {
                    // catch sees only exceptions thrown upstream of it. It emits a single Err,
                    // after which the Flow completes and delivers no further updates. The explicit
                    // type arguments on map above widen the element type to Result, which is what
                    // lets Err be emitted here.
                    if (it is SQLiteException) {
                        Timber.e("お気に入り物件PSIDの取得に失敗: %s", it.toString())
                        emit(Err(FavoriteRepositoryError.DataBaseError(it)))
                    } else if (it is Exception) {
                        Timber.e("お気に入り物件PSIDの取得に失敗: %s", it.toString())
                        emit(Err(FavoriteRepositoryError.UnexpectedError(it)))
                    }
                }
        }
    }

    override suspend fun addFavorite(favoriteModelList: List<FavoriteModel>): Result<Unit, FavoriteRepositoryError> {
        return withContext(ioDispatcher) {
            try {
                // An empty list short-circuits to Ok without calling the DAO; for example,
                // addFavorite(emptyList()) leaves storage untouched.
                if (favoriteModelList.isEmpty()) {
                    Timber.d("追加するお気に入りが空のためスキップします")
                    return@withContext Ok(Unit)
                }
                // Each model is converted through FavoriteEntity.translate, and the whole list is
                // passed to the DAO in a single saveFavorite call.
                dao.saveFavorite(favoriteModelList.map { FavoriteEntity.translate(it) })
                Ok(Unit)
            } catch (e: SQLiteException) {
                Timber.e("お気に入り情報の保存に失敗: %s", e.toString())
                Err(FavoriteRepositoryError.DataBaseError(e))
            } catch (e: Exception) {
                Timber.e("お気に入り情報の保存に失敗: %s", e.toString())
                Err(FavoriteRepositoryError.UnexpectedError(e))
            }
        }
    }

    /**
     * Works the same way as getNewFavorite, but over full favorite records. It reads from the
     * DAO's Flow query, not the one-shot getFavorite.
     */
    override suspend fun getFavorite(): Flow<Result<List<FavoriteModel>, FavoriteRepositoryError>> {
        return withContext(ioDispatcher) {
            dao.getFavoriteFlow()
                .distinctUntilChanged()
                .map<List<FavoriteEntity>, Result<List<FavoriteModel>, FavoriteRepositoryError>> { entities ->
                    Ok(entities.map { e -> e.translate() })
                }
                .catch {
                    if (it is SQLiteException) {
                        Timber.e("お気に入り物件PSIDの取得に失敗: %s", it.toString())
                        emit(Err(FavoriteRepositoryError.DataBaseError(it)))
                    } else if (it is Exception) {
                        Timber.e("お気に入り物件情報の取得に失敗: %s", it.toString())
                        emit(Err(FavoriteRepositoryError.UnexpectedError(it)))
                    }
                }
        }
    }

    /**
     * A single snapshot read: the DAO list is translated once and returned, and later database
     * changes are not delivered.
     */
    override suspend fun getFavoriteNonFlow(): Result<List<FavoriteModel>, FavoriteRepositoryError> {
        return withContext(ioDispatcher) {
            try {
                val favorite = dao.getFavorite().map { it.translate() }
                Ok(favorite)
            } catch (e: SQLiteException) {
                Timber.e("お気に入り物件の全削除に失敗: %s", e.toString())
                Err(FavoriteRepositoryError.DataBaseError(e))
            } catch (e: Exception) {
                Timber.e("お気に入り物件の全削除に失敗: %s", e.toString())
                Err(FavoriteRepositoryError.UnexpectedError(e))
            }
        }
    }

    override suspend fun deleteFavorite(psid: String): Result<Unit, FavoriteRepositoryError> {
        return withContext(ioDispatcher) {
            try {
                // Same empty-string guard as the PSID-entry methods, with its own message text.
                if (psid.isEmpty()) {
                    Timber.e("PSIDが空で、DB削除に失敗しました")
                    return@withContext Err(FavoriteRepositoryError.LogicError("PSIDが空で、DB削除に失敗しました"))
                }
                // Unlike removeNewFavorite, this passes the PSID string itself to the DAO rather
                // than an entity.
                dao.deleteFavorite(psid)
                Ok(Unit)
            } catch (e: SQLiteException) {
                Timber.e("お気に入り物件情報の削除に失敗: %s", e.toString())
                Err(FavoriteRepositoryError.DataBaseError(e))
            } catch (e: Exception) {
                Timber.e("お気に入り物件情報の削除に失敗: %s", e.toString())
                Err(FavoriteRepositoryError.UnexpectedError(e))
            }
        }
    }
}
