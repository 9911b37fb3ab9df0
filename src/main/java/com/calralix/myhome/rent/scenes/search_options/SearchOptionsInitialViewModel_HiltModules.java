/*
 * Adds SearchOptionsInitialViewModel to Dagger's view-model multibindings. BindsModule places the
 * instance in a ViewModel map keyed lazily by its class. KeyModule contributes a true value under
 * the same class key, recording that the class has a binding.
 */
package com.calralix.myhome.rent.scenes.search_options;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchOptionsInitialViewModel_HiltModules {
  private SearchOptionsInitialViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchOptionsInitialViewModel.class)
    public abstract ViewModel binds(SearchOptionsInitialViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchOptionsInitialViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
