/*
 * Returns the lazily resolved owner's ViewModelStore, resolving the owner on first invocation
 * rather than at construction.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

private class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore by { ownerDelegate.value.viewModelStore }
