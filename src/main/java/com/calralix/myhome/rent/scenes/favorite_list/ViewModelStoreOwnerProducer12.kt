/*
 * Forwards to the wrapped owner producer on each call, so the owner is looked up anew every time.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer12(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
