/*
 * Delegates each invocation to the stored owner producer, so any caching of the owner is left to
 * that producer.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.lifecycle.ViewModelStoreOwner

class FavoriteListFragmentViewModelsLambda7(
    val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
