/*
 * Wraps an owner-producing function, calling it again on every invocation and returning its
 * result.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducerProvider(
private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
override fun invoke() = ownerProducer()
}
