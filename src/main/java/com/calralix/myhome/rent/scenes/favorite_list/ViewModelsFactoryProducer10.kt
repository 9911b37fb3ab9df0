/*
 * Chooses the ViewModelProvider.Factory for a view model whose owner is resolved through a Lazy,
 * reading that Lazy's value on every invoke.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsFactoryProducer10(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    /**
     * When the owner is a plain ViewModelStoreOwner without a default factory, the safe cast
     * yields null and the fragment's own default factory is used.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Prefer the owner's default factory, otherwise fall back to the fragment's one
        return ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
