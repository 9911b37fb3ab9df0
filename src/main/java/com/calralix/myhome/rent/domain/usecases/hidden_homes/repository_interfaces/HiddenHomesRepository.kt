/*
 * Contract for saving, removing and observing the homes a user has hidden, with each operation
 * returning a Result that carries a HiddenHomesRepositoryError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.hidden_homes.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import kotlinx.coroutines.flow.Flow

interface HiddenHomesRepository {

    // 非表示にする家を保存する
    suspend fun saveHiddenHome(model: HiddenHomeModel): Result<Unit, HiddenHomesRepositoryError>

    // 非表示リストから指定の家を削除する
    suspend fun deleteHiddenHome(groupId: String): Result<Unit, HiddenHomesRepositoryError>

    /**
     * Returns a Flow, so each emission holds either the whole hidden-home list or an error.
     */
    suspend fun loadHiddenHomeList(): Flow<Result<List<HiddenHomeModel>, HiddenHomesRepositoryError>>
}
