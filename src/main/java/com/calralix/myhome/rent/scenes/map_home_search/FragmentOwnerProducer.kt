/*
 * Wraps an owner producer in its own function type and calls it again on every invoke, with no
 * caching.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
