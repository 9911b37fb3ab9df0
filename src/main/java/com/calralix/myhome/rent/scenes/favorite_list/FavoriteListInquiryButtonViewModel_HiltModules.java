/*
 * Registers FavoriteListInquiryButtonViewModel with Hilt's view model map in two halves.
 * BindsModule maps the class key to the view model, typed as ViewModel. KeyModule puts true under
 * the same class key, so the class appears in the key set.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoriteListInquiryButtonViewModel_HiltModules {
  private FavoriteListInquiryButtonViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoriteListInquiryButtonViewModel.class)
    public abstract ViewModel binds(FavoriteListInquiryButtonViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoriteListInquiryButtonViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
