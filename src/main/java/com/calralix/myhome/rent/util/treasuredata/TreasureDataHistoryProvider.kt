/*
 * Keeps one process-wide, append-only list of event records. Callers reach the single instance
 * through getInstance, append with addTDHistory and read with getTDHistory, which returns the
 * backing list itself.
 */
package com.calralix.myhome.rent.util.treasuredata

class TreasureDataHistoryProvider {
    private val treasureDataHistory: MutableList<TreasureDataValueModel> = arrayListOf()
    
    fun addTDHistory(treasureDataValueModel: TreasureDataValueModel) {
        treasureDataHistory.add(treasureDataValueModel)
    }
    
    fun getTDHistory(): List<TreasureDataValueModel> = treasureDataHistory
    
    companion object {
        private var instance: TreasureDataHistoryProvider? = null
        
        fun getInstance(): TreasureDataHistoryProvider {
            // The outer check skips locking once the instance exists, and the inner check stops
            // two threads that both saw null from each creating one.
            return instance ?: synchronized(this) {
                instance ?: TreasureDataHistoryProvider().also { instance = it }
            }
        }
    }
}
