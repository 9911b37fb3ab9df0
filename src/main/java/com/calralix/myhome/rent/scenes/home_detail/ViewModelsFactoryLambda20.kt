/*
 * Chooses a ViewModelProvider.Factory, preferring the resolved owner's default factory and using
 * the fragment's default factory when the owner has none.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelsFactoryLambda20(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> Factory {
  /**
   * The as? cast returns null for owners that are not HasDefaultViewModelProviderFactory, which
   * triggers the fragment fallback.
   */
  public override operator fun invoke(): Factory = (ownerDelegate.value as?
      HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
      fragment.defaultViewModelProviderFactory

}
