/*
 * Picks the CreationExtras for building a ViewModel, trying the caller's producer first, then
 * falling back to the lazily resolved owner.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class FavoriteListFragmentViewModelsLambda4(
    val extrasProducer: (() -> CreationExtras?)?,
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    // Uses the supplied extras if any, otherwise the owner's defaults or empty extras.
    override fun invoke(): CreationExtras {
        // A null producer, or one that returns null, falls through to the owner-based choice,
        // while a non-null result returns at once without reading the owner.
        extrasProducer?.invoke()?.let { return it }
        val factory = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return if (factory != null) factory.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
