/*
 * Converts a throwable from a stream of home group position coordinate lists into an Err on that
 * stream's collector. For example, an SQLiteException thrown by a query is emitted as
 * Err(DataBaseError(e)), and an IllegalStateException as Err(UnexpectedResponseError(e)).
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import android.database.sqlite.SQLiteException

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel

import kotlinx.coroutines.flow.FlowCollector

// Throwables that are not exceptions are swallowed without emitting anything.
internal suspend fun FlowCollector<Result<List<HomeGroupPositionCoordinateModel>, HomeSearchConditionRepositoryError>>.handleLatestMapCenterPositionCoordinateError(
    e: Throwable
) {
    // The SQLiteException branch must precede the Exception branch because the first matching
    // branch wins and SQLiteException is a subtype of Exception.
    when (e) {
        is SQLiteException -> {
            emit(Err(HomeSearchConditionRepositoryError.DataBaseError(e)))
        }

        is Exception -> {
            emit(Err(HomeSearchConditionRepositoryError.UnexpectedResponseError(e)))
        }
    }
}
