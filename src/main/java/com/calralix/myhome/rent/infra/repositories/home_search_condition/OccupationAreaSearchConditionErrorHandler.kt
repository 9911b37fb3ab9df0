/*
 * Turns a throwable raised while reading occupation area search conditions into an Err result and
 * emits it to the supplied collector. The error kind is chosen by the exception's type.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import android.database.sqlite.SQLiteException
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.OccupationAreaSearchConditionEntity
import kotlinx.coroutines.flow.FlowCollector

internal class OccupationAreaSearchConditionErrorHandler {
    // Throwables that are not Exceptions emit nothing.
    suspend fun handle(
        collector: FlowCollector<Result<List<OccupationAreaSearchConditionEntity>, HomeSearchConditionRepositoryError>>,
        e: Throwable,
    ) {
        // This check must come before the general Exception branch, since a SQLiteException is an
        // Exception and would otherwise be classed as UnexpectedResponseError.
        if(e is SQLiteException){
            collector.emit(Err(HomeSearchConditionRepositoryError.DataBaseError(e)))
        } else if(e is Exception){
            collector.emit(Err(HomeSearchConditionRepositoryError.UnexpectedResponseError(e)))
        }
    }
}
