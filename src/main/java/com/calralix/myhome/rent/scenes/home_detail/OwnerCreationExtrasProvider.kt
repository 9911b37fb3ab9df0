/*
 * Supplies CreationExtras: the producer's non-null result wins, otherwise the owner's default
 * extras, or CreationExtras.Empty when the owner has no default factory.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
private val extrasProducer: (() -> CreationExtras)?,
private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
override fun invoke(): CreationExtras {
extrasProducer?.invoke()?.let { return it }
// Reading the Lazy resolves the owner only once extras are first needed.
val owner = ownerDelegate.value
return (owner as? HasDefaultViewModelProviderFactory)
?.defaultViewModelCreationExtras
?: CreationExtras.Empty
}
}
