/*
 * Room access to the feature search option master tables. Two blocking inserts each write one row,
 * either an option or one of its query rows. A suspending read returns every option joined with
 * its queries, in ascending id order.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionMasterEntity
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionQueryMaster
import com.calralix.myhome.rent.infra.repositories.home_search_condition.entities.FeatureSearchOptionWithQueryMaster

@Dao
interface FeatureOptionsDao {
    /**
     * REPLACE deletes any row with the same primary key and then inserts this one, so saving an
     * option twice overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveFeatureSearchOptionEntity(featureSearchOptionMasterEntity: FeatureSearchOptionMasterEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveFeatureSearchOptionQuery(featureSearchOptionQueryMaster: FeatureSearchOptionQueryMaster)

    @Transaction
    @Query("SELECT * FROM feature_search_option_master order by id")
    suspend fun getFeatureSearchOption(): List<FeatureSearchOptionWithQueryMaster>
}
