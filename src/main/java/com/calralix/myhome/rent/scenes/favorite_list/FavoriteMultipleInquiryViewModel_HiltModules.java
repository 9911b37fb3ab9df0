/*
 * Registers FavoriteMultipleInquiryViewModel with Hilt's view model map. BindsModule exposes the
 * view model under its class key as a ViewModel. KeyModule adds true under the same lazy class
 * key, so the class is part of the known key set.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoriteMultipleInquiryViewModel_HiltModules {
  private FavoriteMultipleInquiryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoriteMultipleInquiryViewModel.class)
    public abstract ViewModel binds(FavoriteMultipleInquiryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoriteMultipleInquiryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
