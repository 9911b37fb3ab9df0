/*
 * Declares two Dagger modules keyed by the ChildHomeListViewModel class. BindsModule places the
 * concrete view model into the ViewModel map, and KeyModule puts a true entry under the same key.
 * Neither the modules nor the outer class are ever instantiated.
 */
package com.calralix.myhome.rent.scenes.child_home_list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChildHomeListViewModel_HiltModules {
  private ChildHomeListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChildHomeListViewModel.class)
    public abstract ViewModel binds(ChildHomeListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChildHomeListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
