/*
 * Registers SelectQuestionTargetViewModel with Hilt's view model map. BindsModule exposes the view
 * model under its class key as a ViewModel. KeyModule adds true for the same lazy class key, so
 * the class is listed among the available view model keys.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectQuestionTargetViewModel_HiltModules {
  private SelectQuestionTargetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SelectQuestionTargetViewModel.class)
    public abstract ViewModel binds(SelectQuestionTargetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectQuestionTargetViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
