/*
 * Registers the view model in two maps keyed by its class. BindsModule contributes the view model
 * as a ViewModel entry, and KeyModule contributes a true flag under the same class key, so both
 * maps line up by key.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HomeDetailExpiredJudgeViewModel_HiltModules {
  private HomeDetailExpiredJudgeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeDetailExpiredJudgeViewModel.class)
    public abstract ViewModel binds(HomeDetailExpiredJudgeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeDetailExpiredJudgeViewModel.class)
    public static boolean provide() {
      // Only the presence of this entry matters; the boolean itself is constant.
      return true;
    }
  }
}
