/*
 * Room DAO for two tables. Reads from favorite skip rows whose flagType is -1 or lower, while
 * new_favorite is read whole as a Flow that re-emits on change. Both inserts replace a conflicting
 * row.
 */
package com.calralix.myhome.rent.infra.repositories.favorite

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calralix.myhome.rent.infra.repositories.favorite.entities.FavoriteEntity
import com.calralix.myhome.rent.infra.repositories.favorite.entities.NewFavoriteEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FavoriteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveFavorite(entities: List<FavoriteEntity>)

    /**
     * A blocking call, so callers must run it off the main thread unless the database allows
     * main-thread queries.
     */
    @Query("SELECT * FROM favorite WHERE flagType > -1")
    fun getFavorite(): List<FavoriteEntity>

    @Query("SELECT * FROM favorite WHERE flagType > -1")
    fun getFavoriteFlow(): Flow<List<FavoriteEntity>>

    /**
     * Removes every favorite row with this psId whatever its flagType, including rows the reads
     * above filter out.
     */
    @Query("DELETE FROM favorite WHERE psId = :psid")
    fun deleteFavorite(psid: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveNewFavorite(entity: NewFavoriteEntity)

    @Query("SELECT * FROM new_favorite")
    fun getAllNewFavoriteEntity(): Flow<List<NewFavoriteEntity>>

    @Delete
    suspend fun deleteNewFavorite(entity: NewFavoriteEntity)

    @Query("DELETE FROM new_favorite")
    suspend fun deleteAllNewFavorite()
}
