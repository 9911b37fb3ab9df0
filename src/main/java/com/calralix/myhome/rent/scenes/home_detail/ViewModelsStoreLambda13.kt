/*
 * Returns the ViewModelStore of the lazily resolved owner; the first call resolves ownerDelegate,
 * later calls reuse that owner.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelsStoreLambda13(
  private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
  public override operator fun invoke(): ViewModelStore =
      ownerDelegate.value.viewModelStore

}
