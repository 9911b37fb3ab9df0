/*
 * Places LocationFreewordViewModel in Hilt's ViewModel maps under its class. KeyModule contributes
 * a true flag to the Boolean map, and BindsModule contributes the injected view model to the
 * ViewModel map.
 */
package com.calralix.myhome.rent.scenes.search_options;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LocationFreewordViewModel_HiltModules {
  private LocationFreewordViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LocationFreewordViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LocationFreewordViewModel.class)
    public abstract ViewModel binds(LocationFreewordViewModel vm);
  }
}
