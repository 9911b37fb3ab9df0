/*
 * Returns the ViewModelStore of the lazily resolved owner, so ViewModels are kept in that owner's
 * store.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

private class ViewModelStoreProducer(
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
