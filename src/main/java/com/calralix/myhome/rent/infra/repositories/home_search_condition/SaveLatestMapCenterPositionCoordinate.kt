/*
 * Saves the latest map center coordinate by translating the model to an entity and passing it to
 * the data store's dao, returning any thrown exception as a Result error rather than rethrowing
 * it.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import android.database.sqlite.SQLiteException

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.LatestMapCenterPositionCoordinateEntity

private suspend fun HomeSearchConditionDataStore.saveLatestMapCenterPositionCoordinate(
    model: HomeGroupPositionCoordinateModel
): Result<Unit, HomeSearchConditionRepositoryError> {
    return try {
        val entity = LatestMapCenterPositionCoordinateEntity.translate(model)
        dao.saveLatestMapCenterPositionCoordinateQuery(entity)
        Ok(Unit)
    } catch (e: SQLiteException) {
        Err(HomeSearchConditionRepositoryError.DataBaseError(e))
    } catch (e: Exception) {
        Err(HomeSearchConditionRepositoryError.UnexpectedResponseError(e))
    }
}
