package com.calralix.myhome.rent.scenes.search_options

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * [SegmentedSearchOptionsFragment]間でチェック情報を共有する
 */
interface SharedLocationCheckedStateViewModelStoreOwner : ViewModelStoreOwner {
    // インタフェースでvalを定義可能
    override val viewModelStore: ViewModelStore
        get() = SharedLocationCheckedStateViewModelStore.getInstance()
}
