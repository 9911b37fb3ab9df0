/*
 * Runs the area data migration through the injected repository and reports the outcome as a
 * one-element flow. Repository failures are translated into migration errors. The cold flow calls
 * migrate on collection, and map rewrites the single Result.
 */
package com.calralix.myhome.rent.domain.usecases.area

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepository
import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * エリアのマイグレーション
 */
class AreaMigrateInteractor @Inject constructor(
    private val areaRepository: AreaRepository
): AreaMigrateUsecase() {
    /**
     * 実行
     */
    override suspend fun execute(input: Unit): Flow<Result<Unit, AreaMigrateError>> {
        // migrate is called only once the flow is collected, and again on every new collection.
        return flow {
            emit(areaRepository.migrate())
        }.map { result ->
            when (result) {
                is Ok -> {
                    result
                }
                is Err -> {
                    // Both repository error kinds become UnexpectedError carrying the wrapped
                    // exception's toString text, so callers never receive LogicError from this
                    // path.
                    val error = when (result.error) {
                        is AreaRepositoryError.DatabaseError -> {
                            AreaMigrateError.UnexpectedError((result.error as AreaRepositoryError.DatabaseError).e.toString())
                        }
                        is AreaRepositoryError.UnexpectedError -> {
                            AreaMigrateError.UnexpectedError((result.error as AreaRepositoryError.UnexpectedError).e.toString())
                        }
                    }
                    Err(error)
                }
            }
        }
    }
}
