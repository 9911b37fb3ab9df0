/*
 * Gives the ViewModelStore of the owner held by ownerDelegate, which is resolved once on first
 * access and then reused.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelsStoreLambda18(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
  public override operator fun invoke(): ViewModelStore =
      ownerDelegate.value.viewModelStore

}
