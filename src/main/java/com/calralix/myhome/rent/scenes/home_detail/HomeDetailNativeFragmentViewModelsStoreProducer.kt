/*
 * Returns the ViewModelStore of an owner held in a Lazy, so reading the owner is deferred until
 * invoke runs.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeDetailNativeFragmentViewModelsStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
