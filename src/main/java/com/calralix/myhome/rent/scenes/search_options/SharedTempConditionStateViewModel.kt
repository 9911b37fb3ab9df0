/*
 * Holds one flag recording that a provisional condition was changed but not yet confirmed; it
 * starts false, changedCondition sets it and confirmedCondition clears it. Screens share the flag
 * by passing the same ViewModelStore to get.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/**
 * [HomeAroundFragment]と[SearchOptionFragment]、[SegmentedSearchOptionsFragment]間で使用する仮条件状態
 */
class SharedTempConditionStateViewModel : ViewModel() {

    companion object {
        /**
         * Returns the instance already held in this store, or has the factory create one, so every
         * caller using the same store sees the same flag.
         */
        fun get(viewModelStore: ViewModelStore) =
            ViewModelProvider(viewModelStore, SharedTempConditionStateViewModelFactory()).get(
                SharedTempConditionStateViewModel::class.java
            )
    }

    class SharedTempConditionStateViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SharedTempConditionStateViewModel() as T
        }
    }

    /**
     * 直近での仮条件変更によるみなし条件状態フラグ
     */
    var hasPreConfirmedCondition: Boolean = false
        private set

    /**
     * 仮条件変更時にコール
     */
    fun changedCondition() {
        hasPreConfirmedCondition = true
    }

    /**
     * 仮条件承認時にコール
     */
    fun confirmedCondition() {
        hasPreConfirmedCondition = false
    }
}
