/*
 * Registers NotificationSettingViewModel under its class key in two Dagger map multibindings.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to a
 * flag.
 */
package com.calralix.myhome.rent.scenes.notification_setting;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationSettingViewModel_HiltModules {
  private NotificationSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NotificationSettingViewModel.class)
    public abstract ViewModel binds(NotificationSettingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NotificationSettingViewModel.class)
    public static boolean provide() {
      // Constant true; the map entry's key is what carries the information.
      return true;
    }
  }
}
