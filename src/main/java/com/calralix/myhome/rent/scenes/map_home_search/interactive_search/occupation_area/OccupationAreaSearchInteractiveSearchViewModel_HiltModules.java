/*
 * Puts OccupationAreaSearchInteractiveSearchViewModel into two class-keyed maps: BindsModule maps
 * the class to the ViewModel, and KeyModule maps the same class to true.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.occupation_area;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OccupationAreaSearchInteractiveSearchViewModel_HiltModules {
  private OccupationAreaSearchInteractiveSearchViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * LazyClassKey keys the entry by class name, so the ViewModel class need not be loaded until
     * its entry is used.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OccupationAreaSearchInteractiveSearchViewModel.class)
    public abstract ViewModel binds(OccupationAreaSearchInteractiveSearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OccupationAreaSearchInteractiveSearchViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
