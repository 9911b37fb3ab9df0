/*
 * Turns a failure from loading building-structure search conditions into an Err value emitted on
 * the same flow, so collectors receive errors as results rather than exceptions.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import android.database.sqlite.SQLiteException
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingStructureSearchConditionEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 建物構造のエラーハンドリング
 */
suspend fun FlowCollector<Result<List<BuildingStructureSearchConditionEntity>, HomeSearchConditionRepositoryError>>.handleBuildingStructureError(e: Throwable) {
    // SQLiteException must be tested before Exception because it is a subclass of it; a Throwable
    // that is not an Exception, such as an Error, matches neither branch and emits nothing.
    when (e) {
        is SQLiteException -> emit(Err(HomeSearchConditionRepositoryError.DataBaseError(e)))
        is Exception -> emit(Err(HomeSearchConditionRepositoryError.UnexpectedResponseError(e)))
    }
}
