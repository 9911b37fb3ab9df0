/*
 * Resolves CreationExtras in three steps: a non-null producer result, then the owner's default
 * extras when the owner has a default factory, then CreationExtras.Empty.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class ViewModelsExtrasLambda19(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  /**
   * The owner is consulted only when the producer is null or returns null, so a supplied extras
   * object always overrides the owner's defaults.
   */
  public override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
      if (ownerDelegate.value is HasDefaultViewModelProviderFactory)
      (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
      else CreationExtras.Empty

}
