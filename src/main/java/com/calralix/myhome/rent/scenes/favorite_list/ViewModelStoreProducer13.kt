/*
 * Returns the ViewModelStore of an owner held in a Lazy, so resolving that owner waits until the
 * store is first requested.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer13(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
