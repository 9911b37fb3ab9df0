/*
 * Supplies CreationExtras for creating a view model. It returns the given producer's result when
 * there is one; otherwise it uses the default extras of the lazily resolved owner.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ViewModelExtrasProducer implements Function0<CreationExtras> {

    final Function0<? extends CreationExtras> extrasProducer;
    final Lazy<ViewModelStoreOwner> ownerDelegate;

    public ViewModelExtrasProducer(Function0<? extends CreationExtras> function0, Lazy<ViewModelStoreOwner> lazy) {
        this.extrasProducer = function0;
        this.ownerDelegate = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        // A null producer and a producer that returns null both fall through to the owner; only a
        // non-null result is returned as it is.
        if (extrasProducer != null && (extras = extrasProducer.invoke()) != null) {
            return extras;
        }
        // Reading the Lazy resolves the owner only on this path. An owner that does not implement
        // HasDefaultViewModelProviderFactory gets CreationExtras.Empty.
        ViewModelStoreOwner owner = ownerDelegate.getValue();
        CreationExtras defaultViewModelCreationExtras = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        return defaultViewModelCreationExtras;
    }
}
