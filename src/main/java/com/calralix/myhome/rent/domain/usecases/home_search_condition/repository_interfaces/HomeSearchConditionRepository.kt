/*
 * Stores and reads the map search's saved conditions. Each save takes a domain model and answers
 * with a Result. Each getter, once its suspending call returns, gives a Flow of Results whose
 * values are mostly infra entities, not models. Errors arrive as Err items inside the flow, so a
 * collector has to check each emission rather than catch an exception.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.AccessFromStationSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingAgeSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingStructureSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.CostSearchConditionWithRentSearchOption
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.LayoutSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.OccupationAreaSearchConditionEntity
import kotlinx.coroutines.flow.Flow

/**
 * The saved search conditions of the map search. The getters emit the stored rows again whenever
 * they change; callers translate them into models.
 */
interface HomeSearchConditionRepository {
    /**
     * This save takes a model, while getCostSearchCondition returns entities joined with the rent
     * search option, so what is saved and what is read back are not the same type.
     */
    suspend fun saveCostSearchCondition(model: CostSearchConditionModel): Result<Unit, HomeSearchConditionRepositoryError>
    suspend fun saveLayoutSearchCondition(model: LayoutSearchConditionModel): Result<Unit, HomeSearchConditionRepositoryError>
    suspend fun saveOccupationAreaSearchCondition(model: OccupationAreaSearchConditionModel): Result<Unit, HomeSearchConditionRepositoryError>
    suspend fun saveBuildingAgeSearchCondition(model: BuildingAgeSearchConditionModel): Result<Unit, HomeSearchConditionRepositoryError>
    suspend fun saveBuildingStructureSearchCondition(model: BuildingStructureSearchConditionModel): Result<Unit, HomeSearchConditionRepositoryError>
    suspend fun saveAccessFromStationSearchCondition(model: AccessFromStationSearchConditionModel): Result<Unit, HomeSearchConditionRepositoryError>
    suspend fun saveFeatureSearchCondition(model: FeatureSearchConditionModel): Result<Unit, HomeSearchConditionRepositoryError>
    /**
     * The matching getter gives back a list of HomeGroupPositionCoordinateModel rather than a
     * single one, so a caller picks the entry it needs and has to cope with an empty list.
     */
    suspend fun saveLatestMapCenterPositionCoordinate(homeGroupPositionCoordinateModel: HomeGroupPositionCoordinateModel): Result<Unit, HomeSearchConditionRepositoryError>

    /**
     * suspend plus Flow: the call suspends once to build the flow, and rows come only when that
     * flow is collected.
     */
    suspend fun getCostSearchCondition(): Flow<Result<List<CostSearchConditionWithRentSearchOption>, HomeSearchConditionRepositoryError>>
    suspend fun getLayoutSearchCondition(): Flow<Result<List<LayoutSearchConditionEntity>, HomeSearchConditionRepositoryError>>
    suspend fun getOccupationAreaSearchCondition(): Flow<Result<List<OccupationAreaSearchConditionEntity>, HomeSearchConditionRepositoryError>>
    suspend fun getBuildingAgeSearchCondition(): Flow<Result<List<BuildingAgeSearchConditionEntity>, HomeSearchConditionRepositoryError>>
    suspend fun getBuildingStructureSearchCondition(): Flow<Result<List<BuildingStructureSearchConditionEntity>, HomeSearchConditionRepositoryError>>
    suspend fun getAccessFromStationSearchCondition(): Flow<Result<List<AccessFromStationSearchConditionEntity>, HomeSearchConditionRepositoryError>>
    /**
     * Unlike the other getters, this one emits a single FeatureSearchConditionEntity per value,
     * not a list.
     */
    suspend fun getFeatureSearchCondition(): Flow<Result<FeatureSearchConditionEntity, HomeSearchConditionRepositoryError>>
    /**
     * Only this getter emits domain models directly, so the map centre needs no translation step.
     */
    suspend fun getLatestMapCenterPositionCoordinate(): Flow<Result<List<HomeGroupPositionCoordinateModel>, HomeSearchConditionRepositoryError>>

    /** 保存した検索条件をすべて削除する */
    suspend fun resetAll(): Result<Unit, HomeSearchConditionRepositoryError>
}
