/*
 * Registers FavoriteListUiStateViewModel with Hilt's view model map. BindsModule maps the class
 * key to the view model, typed as ViewModel. KeyModule contributes true under the same lazy class
 * key, so the class is listed among the available view model keys.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoriteListUiStateViewModel_HiltModules {
  private FavoriteListUiStateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoriteListUiStateViewModel.class)
    public abstract ViewModel binds(FavoriteListUiStateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoriteListUiStateViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
