/*
 * Returns the ViewModelStore of the owner held in the lazy delegate, resolving that owner only on
 * the first call.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class FavoriteListFragmentViewModelsLambda3(
    val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
