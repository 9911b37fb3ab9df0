/*
 * Adds the configuration view model to Dagger's class-keyed multibinding maps. BindsModule maps
 * the key to the instance as a ViewModel, and KeyModule maps the same key to true.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NewArrivalHomeListConfigurationViewModel_HiltModules {
  private NewArrivalHomeListConfigurationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This method is abstract, so Dagger builds the map entry from the injected parameter without
     * any method body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NewArrivalHomeListConfigurationViewModel.class)
    public abstract ViewModel binds(NewArrivalHomeListConfigurationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NewArrivalHomeListConfigurationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
