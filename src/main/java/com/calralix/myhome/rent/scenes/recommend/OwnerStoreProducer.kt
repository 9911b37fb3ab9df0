/*
 * Returns the ViewModelStore of the lazily resolved owner; the first invoke triggers that
 * resolution.
 */
package com.calralix.myhome.rent.scenes.recommend

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
