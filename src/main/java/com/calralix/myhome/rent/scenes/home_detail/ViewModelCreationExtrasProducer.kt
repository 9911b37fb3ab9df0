/*
 * Supplies CreationExtras for making a view model. An explicit producer's result is used first.
 * Otherwise the owner's default extras are used, or Empty when the owner has no default factory.
 * The lazy owner is resolved only in that fallback.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

private class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras by ({
    // 指定がなければ owner の既定の CreationExtras を使う
    extrasProducer?.invoke()
        ?: ownerDelegate.value.let { owner ->
            when (owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        }
})
