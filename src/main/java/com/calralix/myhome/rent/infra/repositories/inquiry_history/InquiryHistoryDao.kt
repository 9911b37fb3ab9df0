/*
 * Room data access for the home_info table: the stored list can be replaced wholesale, inserted in
 * bulk or read back whole, either once or as a Flow. saveHomeInfoList runs the delete and insert
 * in one transaction, so a reader never sees an emptied table between them.
 */
package com.calralix.myhome.rent.infra.repositories.inquiry_history

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.calralix.myhome.rent.infra.repositories.inquiry_history.entities.HomeInfoEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface InquiryHistoryDao {

    // Replaces all stored entries with the given list
    @Transaction
    suspend fun saveHomeInfoList(homeInfoList: List<HomeInfoEntity>) {
        deleteAllHomeInfo()
        saveNewHomeInfoList(homeInfoList)
    }


    /**
     * The replace path clears the table first, so within it IGNORE only drops later rows that
     * share a key with an earlier row in the same list.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun saveNewHomeInfoList(homeInfoList: List<HomeInfoEntity>)

    @Query("SELECT * FROM home_info")
    fun getHomeInfoList(): List<HomeInfoEntity>

    @Query("SELECT * FROM home_info")
    fun getHomeInfoListFlow(): Flow<List<HomeInfoEntity>>

    @Query("DELETE FROM home_info")
    fun deleteAllHomeInfo()
}
