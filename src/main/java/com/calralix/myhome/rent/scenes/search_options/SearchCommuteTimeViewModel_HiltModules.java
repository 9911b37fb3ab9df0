/*
 * Registers SearchCommuteTimeViewModel in Dagger's view-model maps. BindsModule binds the instance
 * as a ViewModel under its lazy class key. KeyModule supplies a true value for that same key, so
 * both maps share one entry name.
 */
package com.calralix.myhome.rent.scenes.search_options;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchCommuteTimeViewModel_HiltModules {
  private SearchCommuteTimeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchCommuteTimeViewModel.class)
    public abstract ViewModel binds(SearchCommuteTimeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchCommuteTimeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
