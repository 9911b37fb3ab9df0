/*
 * Converts a throwable raised in a feature search condition stream into an Err emitted on the same
 * collector, so downstream sees failures as Result values. Database failures map to DataBaseError,
 * while any other Exception maps to UnexpectedResponseError, and each keeps the original
 * throwable.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import android.database.sqlite.SQLiteException

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchConditionEntity

import kotlinx.coroutines.flow.FlowCollector

// Throwables that are not exceptions are swallowed without emitting anything.
internal suspend fun FlowCollector<Result<FeatureSearchConditionEntity, HomeSearchConditionRepositoryError>>.handleFeatureSearchConditionError(
    e: Throwable
) {
    // SQLiteException extends Exception, so checking it first is what keeps database errors from
    // falling into the generic branch.
    when (e) {
        is SQLiteException -> {
            emit(Err(HomeSearchConditionRepositoryError.DataBaseError(e)))
        }

        is Exception -> {
            emit(Err(HomeSearchConditionRepositoryError.UnexpectedResponseError(e)))
        }
    }
}
