/*
 * Returns the view-model store of a lazily resolved owner; the first call triggers the owner's
 * resolution.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider13(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
