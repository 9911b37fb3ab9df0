/*
 * Supplies creation extras for ViewModels scoped to a lazily resolved owner.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null result from the given producer wins; only otherwise is the owner resolved.
        return extrasProducer?.invoke() ?: run {
            val owner = ownerDelegate.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                // An owner without a default factory contributes no extras.
                CreationExtras.Empty
            }
        }
    }
}
