/*
 * Supplies view-model creation extras, preferring the given producer and otherwise reading the
 * lazily resolved owner's defaults.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The owner is resolved only when no producer was given; an owner without default extras
     * yields CreationExtras.Empty.
     */
    override fun invoke() = extrasProducer?.invoke() ?: run {
        val owner = ownerDelegate.value
        return@run if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
