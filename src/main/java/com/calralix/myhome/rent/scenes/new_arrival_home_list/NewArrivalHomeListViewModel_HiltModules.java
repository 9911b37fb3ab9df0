/*
 * Adds the list view model to Dagger's class-keyed maps twice. BindsModule puts the instance under
 * its class as a ViewModel, and KeyModule puts true under the same key.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewArrivalHomeListViewModel_HiltModules {
  private NewArrivalHomeListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NewArrivalHomeListViewModel.class)
    public abstract ViewModel binds(NewArrivalHomeListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This method is static and takes no arguments, so Dagger calls it without creating a module
     * instance.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NewArrivalHomeListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
