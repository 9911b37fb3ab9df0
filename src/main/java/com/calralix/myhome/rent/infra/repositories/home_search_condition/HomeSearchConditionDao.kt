/*
 * Room access to the saved home search conditions. Each condition kind has its own table with an
 * insert, a delete-all, and a Flow read that Room re-emits whenever that table changes. Feature
 * options and cost conditions are split into parent rows and child rows. For these, two
 * transactional default methods clear both tables and rewrite them from a domain model through the
 * entities' translate functions. The delete-all queries are blocking, not suspending.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.AccessFromStationSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingAgeSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.BuildingStructureSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.CostSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.CostSearchConditionWithRentSearchOption
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionQuery
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionWithQuery
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.LatestMapCenterPositionCoordinateEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.LayoutSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.OccupationAreaSearchConditionEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.RentSearchOptionEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface HomeSearchConditionDao {

    @Insert
    suspend fun saveAccessFromStationSearchCondition(accessFromStationSearchConditionEntity: AccessFromStationSearchConditionEntity)

    /**
     * Newest id first. An empty table emits an empty list, not null.
     */
    @Query("SELECT * FROM access_from_station_search_condition order by id desc")
    fun getAccessFromStationSearchCondition(): Flow<List<AccessFromStationSearchConditionEntity>>

    /**
     * This is not a suspend function, so it runs on the caller's thread, and Room rejects it on
     * the main thread unless the database allows that.
     */
    @Query("DELETE FROM access_from_station_search_condition")
    fun deleteAllAccessFromStationSearchCondition()

    @Insert
    suspend fun saveBuildingAgeSearchCondition(buildingAgeSearchConditionEntity: BuildingAgeSearchConditionEntity)

    @Query("SELECT * FROM building_age_search_condition order by id desc")
    fun getBuildingAgeSearchCondition(): Flow<List<BuildingAgeSearchConditionEntity>>

    @Query("DELETE FROM building_age_search_condition")
    fun deleteAllBuildingAgeSearchCondition()

    @Insert
    suspend fun saveBuildingStructureSearchCondition(buildingStructureSearchConditionEntity: BuildingStructureSearchConditionEntity)

    @Query("SELECT * FROM building_structure_search_condition order by id desc")
    fun getBuildingStructureSearchCondition(): Flow<List<BuildingStructureSearchConditionEntity>>

    @Query("DELETE FROM building_structure_search_condition")
    fun deleteAllBuildingStructureSearchCondition()

    @Transaction
    @Query("SELECT * FROM layout_search_option order by id desc")
    fun getLayoutSearchCondition(): Flow<List<LayoutSearchConditionEntity>>

    @Insert
    suspend fun saveLayoutSearchCondition(layoutSearchConditionEntity: LayoutSearchConditionEntity)

    @Query("DELETE FROM layout_search_option")
    fun deleteAllLayoutSearchCondition()

    @Insert
    suspend fun saveOccupationAreaSearchCondition(occupationAreaSearchConditionEntity: OccupationAreaSearchConditionEntity)

    @Query("SELECT * FROM occupation_area_search_condition order by id desc")
    fun getOccupationAreaSearchCondition(): Flow<List<OccupationAreaSearchConditionEntity>>

    @Query("DELETE FROM occupation_area_search_condition")
    fun deleteAllOccupationAreaSearchCondition()

    @Insert
    suspend fun saveCostSearchCondition(costSearchConditionEntity: CostSearchConditionEntity)

    @Transaction
    @Query("SELECT * FROM cost_search_option order by id desc")
    fun getCostSearchCondition(): Flow<List<CostSearchConditionWithRentSearchOption>>

    @Query("DELETE FROM cost_search_option")
    fun deleteAllCostSearchCondition()

    @Insert
    suspend fun saveRentSearchOption(rentSearchOptionEntity: RentSearchOptionEntity)

    @Query("DELETE FROM rent_search_option")
    fun deleteAllRentSearchOption()

    /**
     * Unlike the other condition inserts, this one uses REPLACE, so saving a coordinate with an
     * existing id overwrites that row instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveLatestMapCenterPositionCoordinateQuery(latestMapCenterPositionCoordinateEntity: LatestMapCenterPositionCoordinateEntity)

    /**
     * Emits an empty list until a coordinate is saved, and again after the delete-all below.
     */
    @Query("SELECT * FROM latest_map_center_position_coordinate order by id desc")
    fun getLatestMapCenterPositionCoordinate(): Flow<List<LatestMapCenterPositionCoordinateEntity>>

    @Query("DELETE FROM latest_map_center_position_coordinate")
    fun deleteAllLatestMapCenterPositionCoordinate()

    /**
     * If the translated list holds two options with the same id, REPLACE keeps the later one
     * instead of aborting the transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveFeatureSearchOptionEntity(featureSearchOptionMasterEntity: FeatureSearchOptionEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveFeatureSearchOptionQuery(featureSearchOptionQuery: FeatureSearchOptionQuery)

    @Transaction
    @Query("SELECT * FROM feature_search_option order by id")
    fun getFeatureSearchOption(): Flow<List<FeatureSearchOptionWithQuery>>

    @Query("DELETE FROM feature_search_option_query")
    fun deleteAllFeatureSearchOptionQuery()

    @Query("DELETE FROM feature_search_option")
    fun deleteAllFeatureSearchOptionEntity()

    // Replaces all stored feature options and their queries with those of the given condition
    @Transaction
    suspend fun saveFeatureSearchCondition(featureSearchCondition: FeatureSearchConditionModel) {
        // Both tables are cleared first, so the stored options become exactly those in the model,
        // and an empty model leaves both tables empty. Because the method is one transaction, a
        // failing insert below also rolls back these deletes, and the previous condition survives.
        deleteAllFeatureSearchOptionEntity()
        deleteAllFeatureSearchOptionQuery()

        // translate turns the model into option entities, each paired with its query rows. Each
        // option is inserted before its own queries.
        for (featureWithQueries in FeatureSearchConditionEntity.translate(featureSearchCondition).features) {
            saveFeatureSearchOptionEntity(featureWithQueries.featureSearchOptionEntity)
            for (query in featureWithQueries.queries) {
                saveFeatureSearchOptionQuery(query)
            }
        }
    }

    // Replaces the stored cost condition and its rent options with those of the given condition
    @Transaction
    suspend fun saveCostSearchCondition(costSearchConditionModel: CostSearchConditionModel) {
        // Clearing the rent options along with the cost rows means no option from the previous
        // condition outlives it. A failed insert below rolls back both deletes.
        deleteAllCostSearchCondition()
        deleteAllRentSearchOption()
        val costWithOption =
            CostSearchConditionWithRentSearchOption.translate(costSearchConditionModel)
        // Overload resolution picks the plain entity insert here, because the argument is an
        // entity and not a CostSearchConditionModel, so this call does not recurse.
        saveCostSearchCondition(costWithOption.conditionEntity)

        // When rentSearchOptionEntities is null, only the cost row is stored, and the rent option
        // table stays empty after the delete above.
        costWithOption.rentSearchOptionEntities?.let {
            for (option in it) {
                saveRentSearchOption(option)
            }
        }
    }

}
