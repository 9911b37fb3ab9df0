/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. create() returns one shared instance, and
 * get() boxes the result of the static provide(), which delegates to the module and so is always
 * true.
 */
package com.calralix.myhome.rent.scenes.notification_setting;

import dagger.internal.Factory;

public final class NotificationSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NotificationSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NotificationSettingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialized only when create() first reads INSTANCE, and JVM class
   * initialization runs that once.
   */
  private static final class InstanceHolder {
    private static final NotificationSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
