/*
 * Returns the lazily resolved owner's ViewModelStore; the owner is first resolved when this is
 * invoked.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
