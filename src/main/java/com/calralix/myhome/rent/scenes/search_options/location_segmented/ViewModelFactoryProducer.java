/*
 * Chooses the ViewModelProvider.Factory used to create the view model. It prefers the default
 * factory of the lazily resolved owner and falls back to the fragment's own default factory.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProducer implements Function0<ViewModelProvider.Factory> {

    final Fragment thisViewModels;
    final Lazy<ViewModelStoreOwner> ownerDelegate;

    public ViewModelFactoryProducer(Fragment fragment, Lazy<ViewModelStoreOwner> lazy) {
        this.thisViewModels = fragment;
        this.ownerDelegate = lazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelStoreOwner owner = ownerDelegate.getValue();
        // An owner that only implements ViewModelStoreOwner yields null here. The check below then
        // replaces that null with the default factory of thisViewModels.
        ViewModelProvider.Factory defaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory() : null;
        if (defaultViewModelProviderFactory == null) {
            defaultViewModelProviderFactory = thisViewModels.getDefaultViewModelProviderFactory();
        }
        return defaultViewModelProviderFactory;
    }
}
