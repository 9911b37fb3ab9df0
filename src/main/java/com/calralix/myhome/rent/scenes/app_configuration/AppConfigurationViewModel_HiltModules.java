/*
 * Declares two Dagger modules that register AppConfigurationViewModel in maps keyed by its class.
 * BindsModule exposes the concrete view model as a ViewModel, and KeyModule adds a true entry
 * under the same class key. Both modules, and the outer class, only carry annotations and methods
 * and are never instantiated.
 */
package com.calralix.myhome.rent.scenes.app_configuration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppConfigurationViewModel_HiltModules {
  private AppConfigurationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppConfigurationViewModel.class)
    public abstract ViewModel binds(AppConfigurationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppConfigurationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
