/*
 * A function type that returns a ViewModelStoreOwner by calling the given producer.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner by ownerProducer
