/*
 * Forwards each call to the wrapped owner producer, returning whatever owner it yields without
 * caching.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider12(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
