/*
 * Registers StationListViewModel the same way. BindsModule binds it into the ViewModel map, and
 * KeyModule contributes true to a Boolean map, both under a lazy class key for
 * StationListViewModel.
 */
package com.calralix.myhome.rent.scenes.search_options.station_list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StationListViewModel_HiltModules {
  private StationListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StationListViewModel.class)
    public abstract ViewModel binds(StationListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StationListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
