/*
 * Registers the building-structure search view model in two multibinding maps, each keyed by its
 * class through LazyClassKey. BindsModule puts the view model, typed as ViewModel, into a map of
 * view models. KeyModule puts a boolean into a second map, recording that the class has a binding.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_structure;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuildingStructureSearchInteractiveSearchViewModel_HiltModules {
  /**
   * The private constructor means the outer class only groups the two modules.
   */
  private BuildingStructureSearchInteractiveSearchViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BuildingStructureSearchInteractiveSearchViewModel.class)
    public abstract ViewModel binds(BuildingStructureSearchInteractiveSearchViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BuildingStructureSearchInteractiveSearchViewModel.class)
    public static boolean provide() {
      // Only the map key carries information, so the value is the constant true.
      return true;
    }
  }
}
