/*
 * Supplies the CreationExtras used when the new-arrival home list view model is created, acting as
 * a function object that a view model factory can call.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// ViewModel生成時のCreationExtrasを返す
// extrasProducerが値を返さなければ、ownerの既定のCreationExtras（無ければEmpty）を使う
class NewArrivalHomeListFragmentViewModelExtras(
    private val extrasProducer: (() -> CreationExtras)? = null,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {

        var swappedCreationExtras: CreationExtras? = null
        extrasProducer?.also {
            swappedCreationExtras = extrasProducer()
        }
        // The producer's return type is non-null, so this branch returns whenever a producer was
        // supplied.
        if (swappedCreationExtras != null)
            return swappedCreationExtras as CreationExtras

        // The owner Lazy is read only on this fallback path, so it is not initialized when a
        // producer exists.
        val owner by ownerDelegate
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
