package com.calralix.myhome.rent.scenes.search_result

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the [ViewModelStore] of the lazily resolved owner.
 */
class OwnerViewModelStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * Reading value resolves the owner once; later calls reuse that owner.
     */
    override fun invoke() = ownerDelegate.value.viewModelStore
}
