/*
 * Gives one process-wide ViewModelStore, so the shared location selection outlives any single
 * screen's store.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.lifecycle.ViewModelStore

/**
 * シングルトンのViewModelStore
 */
class SharedLocationCheckedStateViewModelStore(
): ViewModelStore() {
    companion object {
        private var instance: SharedLocationCheckedStateViewModelStore? = null

        fun getInstance(): SharedLocationCheckedStateViewModelStore {
            // Creates the store on first call under a lock, rechecking null so a waiting thread
            // makes no second one.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = SharedLocationCheckedStateViewModelStore()
                    }
                }
            }
            return instance!!
        }
    }
}
