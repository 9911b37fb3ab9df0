/*
 * Persists the user's home search conditions through a dao and reports every outcome as a Result
 * instead of throwing. Each save method switches to the injected dispatcher, and most translate
 * their model into an entity first. A SQLiteException becomes DataBaseError and any other
 * exception becomes UnexpectedResponseError. Each getter wraps a dao flow so that a value equal to
 * the previous one is dropped, every value arrives as Ok, and an upstream exception ends the
 * stream with a single Err. resetAll runs the dao's delete-all calls for each condition kind, the
 * rent search option, both feature search option kinds and the last map center.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import android.database.sqlite.SQLiteException
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepository
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.AccessFromStationSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingAgeSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingStructureSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.CostSearchConditionWithRentSearchOption
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.LayoutSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.LatestMapCenterPositionCoordinateEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.OccupationAreaSearchConditionEntity
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Implements HomeSearchConditionRepository over the given dao and keeps no state of its own beyond
 * the dao and the dispatcher, so calls share only what the database holds. Every method body runs
 * on ioDispatcher, which defaults to Dispatchers.IO and can be replaced by passing another
 * dispatcher to the constructor.
 */
class HomeSearchConditionDataStore @Inject constructor(
    internal val dao: HomeSearchConditionDao,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : HomeSearchConditionRepository {
    /**
     * The cost model goes to the dao as it is: there is no translate step and no delete-all before
     * it, unlike the layout and other single-row saves, so any replacing of earlier rows is left
     * to the dao call. Success is Ok(Unit).
     */
    override suspend fun saveCostSearchCondition(
        model: CostSearchConditionModel,
    ): Result<Unit, HomeSearchConditionRepositoryError> = withContext(ioDispatcher) {
        try {
            dao.saveCostSearchCondition(model)
            Ok(Unit)
        } catch (e: SQLiteException) {
            // SQLiteException has to be caught before the general Exception clause, which would
            // otherwise take it. A database failure thus becomes DataBaseError with its cause
            // kept, and any other exception becomes UnexpectedResponseError.
            Err(HomeSearchConditionRepositoryError.DataBaseError(e))
        } catch (e: Exception) {
            Err(HomeSearchConditionRepositoryError.UnexpectedResponseError(e))
        }
    }

    override suspend fun saveLayoutSearchCondition(
        model: LayoutSearchConditionModel,
    ): Result<Unit, HomeSearchConditionRepositoryError> = withContext(ioDispatcher) {
        try {
            // The model is translated before anything is deleted, so an exception from translate
            // returns an Err while the stored layout row is left as it was.
            val entity = LayoutSearchConditionEntity.translate(model)
            // One row per kind (its id is fixed): the old row goes before the new one is inserted
            dao.deleteAllLayoutSearchCondition()
            dao.saveLayoutSearchCondition(entity)
            Ok(Unit)
        } catch (e: SQLiteException) {
            Err(HomeSearchConditionRepositoryError.DataBaseError(e))
        } catch (e: Exception) {
            Err(HomeSearchConditionRepositoryError.UnexpectedResponseError(e))
        }
    }

    override suspend fun saveOccupationAreaSearchCondition(
        model: OccupationAreaSearchConditionModel,
    ): Result<Unit, HomeSearchConditionRepositoryError> = withContext(ioDispatcher) {
        try {
            // Same order as the layout save: translate first, then delete-all and insert, so a
            // failing translation never clears the stored occupation area condition.
            val entity = OccupationAreaSearchConditionEntity.translate(model)
            dao.deleteAllOccupationAreaSearchCondition()
            dao.saveOccupationAreaSearchCondition(entity)
            Ok(Unit)
        } catch (e: SQLiteException) {
            Err(HomeSearchConditionRepositoryError.DataBaseError(e))
        } catch (e: Exception) {
            Err(HomeSearchConditionRepositoryError.UnexpectedResponseError(e))
        }
    }

    override suspend fun saveBuildingAgeSearchCondition(
        model: BuildingAgeSearchConditionModel,
    ): Result<Unit, HomeSearchConditionRepositoryError> = withContext(ioDispatcher) {
        try {
            // Both dao calls run inside the one try, so an exception from either becomes an Err
            // instead of reaching the caller.
            val entity = BuildingAgeSearchConditionEntity.translate(model)
            dao.deleteAllBuildingAgeSearchCondition()
            dao.saveBuildingAgeSearchCondition(entity)
            Ok(Unit)
        } catch (e: SQLiteException) {
            Err(HomeSearchConditionRepositoryError.DataBaseError(e))
        } catch (e: Exception) {
            Err(HomeSearchConditionRepositoryError.UnexpectedResponseError(e))
        }
    }

    override suspend fun saveBuildingStructureSearchCondition(
        model: BuildingStructureSearchConditionModel,
    ): Result<Unit, HomeSearchConditionRepositoryError> = withContext(ioDispatcher) {
        try {
            // Building structure follows the same three steps, and Ok(Unit) is returned only after
            // the insert call returns without throwing.
            val entity = BuildingStructureSearchConditionEntity.translate(model)
            dao.deleteAllBuildingStructureSearchCondition()
            dao.saveBuildingStructureSearchCondition(entity)
            Ok(Unit)
        } catch (e: SQLiteException) {
            Err(HomeSearchConditionRepositoryError.DataBaseError(e))
        } catch (e: Exception) {
            Err(HomeSearchConditionRepositoryError.UnexpectedResponseError(e))
        }
    }

    override suspend fun saveAccessFromStationSearchCondition(
        model: AccessFromStationSearchConditionModel,
    ): Result<Unit, HomeSearchConditionRepositoryError> = withContext(ioDispatcher) {
        try {
            // Access from station follows the same translate, delete-all, insert order as the
            // other single-row saves.
            val entity = AccessFromStationSearchConditionEntity.translate(model)
            dao.deleteAllAccessFromStationSearchCondition()
            dao.saveAccessFromStationSearchCondition(entity)
            Ok(Unit)
        } catch (e: SQLiteException) {
            Err(HomeSearchConditionRepositoryError.DataBaseError(e))
        } catch (e: Exception) {
            Err(HomeSearchConditionRepositoryError.UnexpectedResponseError(e))
        }
    }

    override suspend fun saveFeatureSearchCondition(
        model: FeatureSearchConditionModel,
    ): Result<Unit, HomeSearchConditionRepositoryError> = withContext(ioDispatcher) {
        try {
            // Like the cost save, the feature model goes to the dao untranslated and nothing is
            // deleted first. resetAll is the only place in this class that clears both feature
            // search option tables.
            dao.saveFeatureSearchCondition(model)
            Ok(Unit)
        } catch (e: SQLiteException) {
            Err(HomeSearchConditionRepositoryError.DataBaseError(e))
        } catch (e: Exception) {
            Err(HomeSearchConditionRepositoryError.UnexpectedResponseError(e))
        }
    }

    /**
     * The coordinate model is stored as its entity. The getter returns the models as a list, which is empty when
     * nothing has been saved.
     */
    override suspend fun saveLatestMapCenterPositionCoordinate(
        model: HomeGroupPositionCoordinateModel
    ): Result<Unit, HomeSearchConditionRepositoryError> = withContext(ioDispatcher) {
        try {
            // The entity is built inline inside the try, so a failing translate is reported as
            // UnexpectedResponseError, unless it is a SQLiteException.
            dao.saveLatestMapCenterPositionCoordinateQuery(LatestMapCenterPositionCoordinateEntity.translate(model))
            Ok(Unit)
        } catch (e: SQLiteException) {
            Err(HomeSearchConditionRepositoryError.DataBaseError(e))
        } catch (e: Exception) {
            Err(HomeSearchConditionRepositoryError.UnexpectedResponseError(e))
        }
    }

    /**
     * withContext covers only the building of the chain: the flow is returned without being
     * collected here. Errors reach the caller as Err values in the flow, not as thrown exceptions.
     */
    override suspend fun getCostSearchCondition():
        Flow<Result<List<CostSearchConditionWithRentSearchOption>, HomeSearchConditionRepositoryError>> = withContext(ioDispatcher) {
        // distinctUntilChanged drops a list equal to the one just emitted, so two identical reads
        // in a row yield one Ok. The cast widens Ok to Result so that the flow's type also admits
        // the Err that catch emits; without it, map would produce a flow of Ok only and
        // emit(Err(...)) would not compile. catch handles only upstream exceptions, and once it
        // has emitted its Err the flow completes, so a collector must call the getter again to
        // keep observing.
        dao.getCostSearchCondition()
            .distinctUntilChanged()
            .map { Ok(it) as Result<List<CostSearchConditionWithRentSearchOption>, HomeSearchConditionRepositoryError> }
            .catch { e ->
                emit(
                    Err(
                        when(e) {
                            is SQLiteException -> HomeSearchConditionRepositoryError.DataBaseError(e)
                            else -> HomeSearchConditionRepositoryError.UnexpectedResponseError(e)
                        }
                    )
                )
            }
    }

    /**
     * Layout uses the same chain as the cost getter and returns the stored entities themselves,
     * not domain models.
     */
    override suspend fun getLayoutSearchCondition():
        Flow<Result<List<LayoutSearchConditionEntity>, HomeSearchConditionRepositoryError>> = withContext(ioDispatcher) {
        dao.getLayoutSearchCondition()
            .distinctUntilChanged()
            .map { Ok(it) as Result<List<LayoutSearchConditionEntity>, HomeSearchConditionRepositoryError> }
            .catch { e ->
                emit(
                    Err(
                        when(e) {
                            is SQLiteException -> HomeSearchConditionRepositoryError.DataBaseError(e)
                            else -> HomeSearchConditionRepositoryError.UnexpectedResponseError(e)
                        }
                    )
                )
            }
    }

    /**
     * Occupation area entities are returned as read, and an empty list is still an Ok, not an
     * error.
     */
    override suspend fun getOccupationAreaSearchCondition():
        Flow<Result<List<OccupationAreaSearchConditionEntity>, HomeSearchConditionRepositoryError>> = withContext(ioDispatcher) {
        dao.getOccupationAreaSearchCondition()
            .distinctUntilChanged()
            .map { Ok(it) as Result<List<OccupationAreaSearchConditionEntity>, HomeSearchConditionRepositoryError> }
            .catch { e ->
                emit(
                    Err(
                        when(e) {
                            is SQLiteException -> HomeSearchConditionRepositoryError.DataBaseError(e)
                            else -> HomeSearchConditionRepositoryError.UnexpectedResponseError(e)
                        }
                    )
                )
            }
    }

    /**
     * Building age uses the same chain, so only changed lists reach the collector.
     */
    override suspend fun getBuildingAgeSearchCondition():
        Flow<Result<List<BuildingAgeSearchConditionEntity>, HomeSearchConditionRepositoryError>> = withContext(ioDispatcher) {
        dao.getBuildingAgeSearchCondition()
            .distinctUntilChanged()
            .map { Ok(it) as Result<List<BuildingAgeSearchConditionEntity>, HomeSearchConditionRepositoryError> }
            .catch { e ->
                emit(
                    Err(
                        when(e) {
                            is SQLiteException -> HomeSearchConditionRepositoryError.DataBaseError(e)
                            else -> HomeSearchConditionRepositoryError.UnexpectedResponseError(e)
                        }
                    )
                )
            }
    }

    /**
     * Building structure uses the same chain. Exceptions thrown by the collector itself are not
     * caught, because catch only sees what happens upstream of it.
     */
    override suspend fun getBuildingStructureSearchCondition():
        Flow<Result<List<BuildingStructureSearchConditionEntity>, HomeSearchConditionRepositoryError>> = withContext(ioDispatcher) {
        dao.getBuildingStructureSearchCondition()
            .distinctUntilChanged()
            .map { Ok(it) as Result<List<BuildingStructureSearchConditionEntity>, HomeSearchConditionRepositoryError> }
            .catch { e ->
                emit(
                    Err(
                        when(e) {
                            is SQLiteException -> HomeSearchConditionRepositoryError.DataBaseError(e)
                            else -> HomeSearchConditionRepositoryError.UnexpectedResponseError(e)
                        }
                    )
                )
            }
    }

    /**
     * Access from station uses the same chain, with the same split between DataBaseError and
     * UnexpectedResponseError.
     */
    override suspend fun getAccessFromStationSearchCondition():
        Flow<Result<List<AccessFromStationSearchConditionEntity>, HomeSearchConditionRepositoryError>> = withContext(ioDispatcher) {
        dao.getAccessFromStationSearchCondition()
            .distinctUntilChanged()
            .map { Ok(it) as Result<List<AccessFromStationSearchConditionEntity>, HomeSearchConditionRepositoryError> }
            .catch { e ->
                emit(
                    Err(
                        when(e) {
                            is SQLiteException -> HomeSearchConditionRepositoryError.DataBaseError(e)
                            else -> HomeSearchConditionRepositoryError.UnexpectedResponseError(e)
                        }
                    )
                )
            }
    }

    /**
     * Unlike the list getters, each value from getFeatureSearchOption is wrapped in one
     * FeatureSearchConditionEntity, so the caller gets a single value per change and not a list.
     * Duplicates are dropped on the raw dao value before it is wrapped.
     */
    override suspend fun getFeatureSearchCondition():
        Flow<Result<FeatureSearchConditionEntity, HomeSearchConditionRepositoryError>> = withContext(ioDispatcher) {
        dao.getFeatureSearchOption()
            .distinctUntilChanged()
            .map { Ok(FeatureSearchConditionEntity(it)) as Result<FeatureSearchConditionEntity, HomeSearchConditionRepositoryError> }
            .catch { e ->
                emit(
                    Err(
                        when(e) {
                            is SQLiteException -> HomeSearchConditionRepositoryError.DataBaseError(e)
                            else -> HomeSearchConditionRepositoryError.UnexpectedResponseError(e)
                        }
                    )
                )
            }
    }

    override suspend fun getLatestMapCenterPositionCoordinate():
        Flow<Result<List<HomeGroupPositionCoordinateModel>, HomeSearchConditionRepositoryError>> = withContext(ioDispatcher) {
        // Each entity is translated into a HomeGroupPositionCoordinateModel inside map, after
        // distinctUntilChanged has compared the entities. An exception from translate is upstream
        // of catch and becomes UnexpectedResponseError.
        dao.getLatestMapCenterPositionCoordinate()
            .distinctUntilChanged()
            .map { Ok(it.map { entity -> entity.translate() }) as Result<List<HomeGroupPositionCoordinateModel>, HomeSearchConditionRepositoryError> }
            .catch { e ->
                emit(
                    Err(
                        when(e) {
                            is SQLiteException -> HomeSearchConditionRepositoryError.DataBaseError(e)
                            else -> HomeSearchConditionRepositoryError.UnexpectedResponseError(e)
                        }
                    )
                )
            }
    }

    /**
     * Clears every stored search condition through ten dao calls, run in order inside one try. If
     * one of them throws, the calls after it are skipped and the exception is returned as an Err.
     */
    override suspend fun resetAll(): Result<Unit, HomeSearchConditionRepositoryError> = withContext(ioDispatcher) {
        try {
            dao.deleteAllCostSearchCondition()
            dao.deleteAllRentSearchOption()
            dao.deleteAllLayoutSearchCondition()
            dao.deleteAllOccupationAreaSearchCondition()
            dao.deleteAllBuildingAgeSearchCondition()
            dao.deleteAllBuildingStructureSearchCondition()
            dao.deleteAllAccessFromStationSearchCondition()
            // Feature data is cleared through two separate calls, one for each feature search
            // option kind, while saveFeatureSearchCondition makes only one dao call.
            dao.deleteAllFeatureSearchOptionEntity()
            dao.deleteAllFeatureSearchOptionQuery()
            dao.deleteAllLatestMapCenterPositionCoordinate()
            Ok(Unit)
        } catch (e: SQLiteException) {
            Err(HomeSearchConditionRepositoryError.DataBaseError(e))
        } catch (e: Exception) {
            Err(HomeSearchConditionRepositoryError.UnexpectedResponseError(e))
        }
    }
}
