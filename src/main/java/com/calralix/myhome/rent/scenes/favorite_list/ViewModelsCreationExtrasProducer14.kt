/*
 * Picks CreationExtras for a view model whose owner comes from a Lazy. That Lazy is read only when
 * no caller producer is given or it returns null.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsCreationExtrasProducer14(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    /**
     * An owner that does not implement HasDefaultViewModelProviderFactory gives null from the safe
     * cast, so it falls through to CreationExtras.Empty instead of failing.
     */
    override fun invoke(): CreationExtras {
        // Explicit extras first, then the owner's defaults, else empty extras
        return extrasProducer?.invoke()
            ?: ownerDelegate.value
                .let { owner ->
                    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                }
            ?: CreationExtras.Empty
    }
}
