/*
 * Returns the owner's default ViewModelProvider.Factory if the owner has one, else falls back to
 * the fragment's default factory.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelsFactoryLambda15(
  private val fragment: Fragment,
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> Factory {
  /**
   * Accessing ownerDelegate.value resolves the lazy owner; an owner lacking a default factory
   * makes the cast null and selects the fragment.
   */
  public override operator fun invoke(): Factory = (ownerDelegate.value as?
      HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?:
      fragment.defaultViewModelProviderFactory

}
