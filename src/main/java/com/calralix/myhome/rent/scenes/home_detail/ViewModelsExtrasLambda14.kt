/*
 * Chooses CreationExtras for a view model: a non-null producer result wins, else the owner's
 * default extras if it offers them, else CreationExtras.Empty.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class ViewModelsExtrasLambda14(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
  /**
   * Reading ownerDelegate.value resolves the lazy owner on first use; a null extrasProducer goes
   * straight to the owner check.
   */
  public override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
      if (ownerDelegate.value is HasDefaultViewModelProviderFactory)
      (ownerDelegate.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
      else CreationExtras.Empty

}
