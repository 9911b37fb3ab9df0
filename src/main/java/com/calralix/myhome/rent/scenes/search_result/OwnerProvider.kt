package com.calralix.myhome.rent.scenes.search_result

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the [ViewModelStoreOwner] produced by the given producer function.
 */
class OwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * The producer runs again on every call; nothing is cached here.
     */
    override fun invoke() = ownerProducer()
}
