/*
 * Builds a home search condition from a map region and streams it, and any errors, through one
 * shared flow. execute checks the region's span, then rejects it, starts a new model, skips a
 * small move, or moves the center of the existing model. Only the new-model path goes on to launch
 * seven repository collectors. Each collector fills one sub-condition of the shared model under
 * the same mutex that execute holds, then emits the whole model again. Callers must already be
 * collecting homeSearchCondition() when they call execute, because the flow replays nothing to
 * late subscribers.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepository
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.LatitudeLongitudeOutOfRangeError
import com.calralix.myhome.rent.domain.usecases.models.potision_coordinate_ragion.HomeGroupPositionCoordinateRegionModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import timber.log.Timber

class HomeSearchConditionMakeInteractor @Inject constructor(
    private val repository: HomeSearchConditionRepository,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : HomeSearchConditionMakeUsecase() {

    /**
     * Null until the first in-range region arrives. A region that is too wide sets it back to
     * null, so the next in-range call builds a new model and launches the collectors again.
     */
    private var homeSearchConditionModel: HomeSearchConditionModel? = null

    /**
     * Guards homeSearchConditionModel between execute and the collector coroutines. A collector's
     * withLock waits until execute has released the lock.
     */
    private val mutex = Mutex()

    /**
     * Built with no replay and no extra buffer. Each emit suspends until every current subscriber
     * has taken the value, and a value emitted while nobody is subscribed is lost.
     */
    private val resultFlow = MutableSharedFlow<Result<HomeSearchConditionModel?, HomeCoordinatesSearchConditionMakeError>>()
    override fun homeSearchCondition(): SharedFlow<Result<HomeSearchConditionModel?, HomeCoordinatesSearchConditionMakeError>> = resultFlow

    /**
     * Returns resultFlow itself on every path. Ok(null) means the center barely moved and nothing
     * is new, while Ok(model) carries a new or updated condition.
     */
    override suspend fun execute(
        input: HomeGroupPositionCoordinateRegionModel,
    ): Flow<Result<HomeSearchConditionModel?, HomeCoordinatesSearchConditionMakeError>> {
        return mutex.withLock {

        // Example: a latitudeDelta of 0.03 exceeds 0.025 and is rejected, while 0.02 on both axes
        // passes.
        if (input.span.latitudeDelta > OUT_OF_SEARCH_RANGE ||
            input.span.longitudeDelta > OUT_OF_SEARCH_RANGE
        ) {
            /** 検索可能範囲外 */
            homeSearchConditionModel = null
            resultFlow.emit(Err(HomeCoordinatesSearchConditionMakeError.RegionOutOfRangeError("Out of Search Range")))
            return resultFlow
        } else if (homeSearchConditionModel == null) {
            /** 初回 */
            homeSearchConditionModel = HomeSearchConditionModel(
                locationCondition = LocationConditionModel.MapCoordinateRegion(
                    center = input.centerPositionCoordinate
                )
            )
            // Emitted before the collectors start, so subscribers first see only the location. The
            // other sub-conditions arrive later as separate emissions of the same model object.
            resultFlow.emit(Ok(homeSearchConditionModel))
        } else if (homeSearchConditionModel?.locationCondition is LocationConditionModel.MapCoordinateRegion) {
            try {
                /** 可能範囲内 */
                val locationCondition =
                    homeSearchConditionModel?.locationCondition as LocationConditionModel.MapCoordinateRegion
                // delta may throw LatitudeLongitudeOutOfRangeError. The catch below turns it into
                // a RegionOutOfRangeError and leaves the model unchanged.
                val delta = locationCondition.center.positionCoordinate
                    .delta(input.centerPositionCoordinate.positionCoordinate)
                // Example: a delta of 0.010 is at most 0.013, so the model is kept and Ok(null) is
                // emitted, while a delta of 0.02 replaces the center.
                if (delta <= WITH_IN_THE_SEARCH_RANGE) {
                    /** 取得済み(中心未変化) */
                    Timber.d("前回の中心地点と近いため、条件を取得しません。delta=${delta} ${homeSearchConditionModel!!.locationCondition}${input.centerPositionCoordinate}")
                    resultFlow.emit(Ok(null))
                    return resultFlow
                }
            } catch (error: LatitudeLongitudeOutOfRangeError) {
                resultFlow.emit(Err(HomeCoordinatesSearchConditionMakeError.RegionOutOfRangeError(error.toString())))
                return resultFlow
            }
            /** 中心変化あり */
            homeSearchConditionModel?.locationCondition = LocationConditionModel.MapCoordinateRegion(
                center = input.centerPositionCoordinate
            )
            // Only the location is replaced. Sub-conditions the collectors already filled are
            // kept, and no collectors are launched on this path.
            resultFlow.emit(Ok(homeSearchConditionModel))
            return resultFlow
        } else {
            // Reached when a model exists whose location condition is not a MapCoordinateRegion.
            resultFlow.emit(Err(HomeCoordinatesSearchConditionMakeError.LogicError("No value model")))
            return resultFlow
        }

        // Reached only on the new-model path. Each launch runs in its own new scope on
        // ioDispatcher, so it keeps collecting after execute returns, and nothing here cancels it.
        CoroutineScope(ioDispatcher).launch {
            repository.getCostSearchCondition().collect { result ->
                if (result is Ok && result.value.isNotEmpty()) mutex.withLock {
                    // Only the first element of a non-empty list is used. An empty Ok is ignored
                    // and nothing is emitted.
                    homeSearchConditionModel?.costSearchCondition = result.value.first().translate()
                    resultFlow.emit(Ok(homeSearchConditionModel))
                }
                // Errors are emitted outside the lock and leave the model unchanged.
                if (result is Err) resultFlow.emit(Err(getMakeRepositoryError(result.error)))
            }
        }

        CoroutineScope(ioDispatcher).launch {
            repository.getLayoutSearchCondition().collect { result ->
                if (result is Ok && result.value.isNotEmpty()) mutex.withLock {
                    homeSearchConditionModel?.layoutSearchCondition = result.value.first().translate()
                    resultFlow.emit(Ok(homeSearchConditionModel))
                }
                if (result is Err) resultFlow.emit(Err(getMakeRepositoryError(result.error)))

            }
        }

        CoroutineScope(ioDispatcher).launch {
            repository.getOccupationAreaSearchCondition().collect { result ->
                if (result is Ok && result.value.isNotEmpty()) mutex.withLock {
                    homeSearchConditionModel?.occupationAreaSearchCondition = result.value.first().translate()
                    resultFlow.emit(Ok(homeSearchConditionModel))
                }
                if (result is Err) resultFlow.emit(Err(getMakeRepositoryError(result.error)))

            }
        }

        CoroutineScope(ioDispatcher).launch {
            repository.getBuildingAgeSearchCondition().collect { result ->
                if (result is Ok && result.value.isNotEmpty()) mutex.withLock {
                    homeSearchConditionModel?.buildingAgeSearchCondition = result.value.first().translate()
                    resultFlow.emit(Ok(homeSearchConditionModel))
                }
                if (result is Err) resultFlow.emit(Err(getMakeRepositoryError(result.error)))

            }
        }

        CoroutineScope(ioDispatcher).launch {
            repository.getBuildingStructureSearchCondition().collect { result ->
                if (result is Ok && result.value.isNotEmpty()) mutex.withLock {
                    homeSearchConditionModel?.buildingStructureSearchCondition = result.value.first().translate()
                    resultFlow.emit(Ok(homeSearchConditionModel))
                }
                if (result is Err) resultFlow.emit(Err(getMakeRepositoryError(result.error)))

            }
        }

        CoroutineScope(ioDispatcher).launch {
            repository.getAccessFromStationSearchCondition().collect { result ->
                if (result is Ok && result.value.isNotEmpty()) mutex.withLock {
                    homeSearchConditionModel?.accessFromStationSearchCondition = result.value.first().translate()
                    resultFlow.emit(Ok(homeSearchConditionModel))
                }
                if (result is Err) resultFlow.emit(Err(getMakeRepositoryError(result.error)))

            }
        }

        // Unlike the other six collectors, this one translates the whole result without checking
        // whether it is empty.
        CoroutineScope(ioDispatcher).launch {
            repository.getFeatureSearchCondition().collect { result ->
                if (result is Ok) mutex.withLock {
                    homeSearchConditionModel?.featureSearchCondition = result.value.translate()
                    resultFlow.emit(Ok(homeSearchConditionModel))
                }
                if (result is Err) resultFlow.emit(Err(getMakeRepositoryError(result.error)))

            }
        }

        // Returns before any collector has necessarily delivered, so later updates reach
        // subscribers only through the flow.
        return resultFlow
        }
    }

    /**
     * Both repository error kinds become LogicError carrying the exception's text, so a subscriber
     * cannot tell a database failure from an unexpected response.
     */
    private fun getMakeRepositoryError(repositoryError: HomeSearchConditionRepositoryError): HomeCoordinatesSearchConditionMakeError =
        when (repositoryError) {
            is HomeSearchConditionRepositoryError.DataBaseError -> HomeCoordinatesSearchConditionMakeError.LogicError(
                repositoryError.e.toString()
            )
            is HomeSearchConditionRepositoryError.UnexpectedResponseError -> HomeCoordinatesSearchConditionMakeError.LogicError(
                repositoryError.e.toString()
            )
        }


    companion object {
        /**
         * The largest latitude or longitude span accepted, compared with a strict greater-than.
         */
        private const val OUT_OF_SEARCH_RANGE = 0.025
        /**
         * A center move at or below this value counts as unchanged.
         */
        private const val WITH_IN_THE_SEARCH_RANGE = 0.013
        private const val TAG = "HomeSearchConditionMakeInteractor"
    }

}
