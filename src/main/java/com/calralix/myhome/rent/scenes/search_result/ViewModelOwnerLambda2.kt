/*
 * Adapts an owner-producing function into a class; each call runs the producer again, with no
 * caching.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerLambda2(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
