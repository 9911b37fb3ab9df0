/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving it on first call and reusing
 * it afterwards.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
override fun invoke() = ownerDelegate.value.viewModelStore
}
