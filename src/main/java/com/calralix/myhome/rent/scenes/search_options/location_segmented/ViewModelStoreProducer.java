/*
 * Returns the ViewModelStore of the owner held by the Lazy. The Lazy is resolved on the first
 * call, and the store is read from the owner again on every call instead of being kept here.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProducer implements Function0<ViewModelStore> {

    final Lazy<ViewModelStoreOwner> ownerDelegate;

    public ViewModelStoreProducer(Lazy<ViewModelStoreOwner> lazy) {
        this.ownerDelegate = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStoreOwner owner = ownerDelegate.getValue();
        ViewModelStore viewModelStore = owner.getViewModelStore();
        return viewModelStore;
    }
}
