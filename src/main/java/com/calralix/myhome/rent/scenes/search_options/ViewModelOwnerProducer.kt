/*
 * Wraps an owner-producing function as a Function0, calling it afresh on each invoke without
 * caching the owner.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerProducer(
        private val ownerProducer: kotlin.jvm.functions.Function0<ViewModelStoreOwner>
) : kotlin.jvm.functions.Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProducer()
}
