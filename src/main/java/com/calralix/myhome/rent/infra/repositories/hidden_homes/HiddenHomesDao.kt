/*
 * Gives Room access to the hidden-home table: replacing the whole table in one transaction,
 * reading it once or as a stream of changes, and deleting every row or the rows for one groupId.
 */
package com.calralix.myhome.rent.infra.repositories.hidden_homes

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.calralix.myhome.rent.infra.repositories.hidden_homes.entities.HiddenHomeEntity

import kotlinx.coroutines.flow.Flow

@Dao
interface HiddenHomesDao {
    /**
     * The delete and the insert run in one transaction, so a failed insert rolls back the delete
     * and readers never see a half-written table; an empty list leaves the table empty.
     */
    @Transaction
    suspend fun saveHiddenHomeList(hiddenHomeList: List<HiddenHomeEntity>) {
        deleteAllHiddenHome()
        saveNewHiddenHomeList(hiddenHomeList)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveNewHiddenHomeList(hiddenHomeList: List<HiddenHomeEntity>)

    @Query("SELECT * FROM hidden_home_table")
    fun getHiddenHomeListFlow(): Flow<List<HiddenHomeEntity>>

    @Query("SELECT * FROM hidden_home_table")
    fun getHiddenHomeList(): List<HiddenHomeEntity>

    @Query("DELETE FROM hidden_home_table")
    fun deleteAllHiddenHome()

    @Query("DELETE FROM hidden_home_table WHERE groupId = :groupId")
    fun deleteHiddenHome(groupId: String)
}
