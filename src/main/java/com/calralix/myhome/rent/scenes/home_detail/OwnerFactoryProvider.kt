/*
 * Chooses a ViewModelProvider.Factory: the owner's default factory when it provides one, otherwise
 * the fragment's own default factory.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerFactoryProvider(
private val fragment: Fragment,
private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
override fun invoke(): ViewModelProvider.Factory {
// Reading ownerDelegate.value resolves the Lazy on the first call and reuses that owner
// afterwards.
return ownerDelegate.value.let { o: ViewModelStoreOwner ->
(o as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
} ?: fragment.defaultViewModelProviderFactory
}
}
