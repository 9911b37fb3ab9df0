/*
 * Wraps an owner-producing lambda as a Function0 and calls it again on every invoke.
 */
package com.calralix.myhome.rent.scenes.recommend

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner
): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
