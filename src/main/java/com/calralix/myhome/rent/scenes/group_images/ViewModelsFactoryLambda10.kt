/*
 * Chooses the factory for view models whose store owner is resolved lazily. It uses the owner's
 * own default factory when the owner offers one, and the fragment's default factory otherwise.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelsFactoryLambda10(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value resolves the owner on first use, and later calls reuse that same owner.
        val owner = ownerDelegate.value
        val defaultViewModelProviderFactory =
            if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory else null
        if (defaultViewModelProviderFactory != null) return defaultViewModelProviderFactory
        return fragment.defaultViewModelProviderFactory
    }
}
