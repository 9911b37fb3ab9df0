/*
 * Forwards every call to ownerProducer and returns whatever ViewModelStoreOwner it produces,
 * keeping no copy.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelsOwnerLambda17(
  private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
  public override operator fun invoke(): ViewModelStoreOwner = ownerProducer()

}
