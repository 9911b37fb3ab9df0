/*
 * Casts whatever ownerProducer returns to ViewModelStoreOwner; any other kind of result makes
 * invoke throw ClassCastException.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: Function0<*>
) : Function0<ViewModelStoreOwner> {

    public override fun invoke(): ViewModelStoreOwner = this.ownerProducer.invoke() as ViewModelStoreOwner
}
