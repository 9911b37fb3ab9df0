/*
 * Builds NotificationSettingViewModel instances through Dagger's Factory interface. The two
 * providers are stored at construction, and each get() call asks both for a value and hands them
 * to newInstance, which runs the view model constructor. create() wraps the providers in a new
 * factory, and newInstance() lets a caller that already holds both use cases skip the providers.
 */
package com.calralix.myhome.rent.scenes.notification_setting;

import com.calralix.myhome.rent.domain.usecases.notification_setting.NotificationSettingRegisterUsecase;
import com.calralix.myhome.rent.domain.usecases.notification_setting.NotificationSettingUnregisterUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationSettingViewModel_Factory implements Factory<NotificationSettingViewModel> {
  /**
   * Kept as a provider rather than a resolved use case, so each get() obtains whatever the
   * provider yields at that moment.
   */
  private final Provider<NotificationSettingRegisterUsecase> registerUsecaseProvider;

  private final Provider<NotificationSettingUnregisterUsecase> unregisterUsecaseProvider;

  public NotificationSettingViewModel_Factory(
      Provider<NotificationSettingRegisterUsecase> registerUsecaseProvider,
      Provider<NotificationSettingUnregisterUsecase> unregisterUsecaseProvider) {
    this.registerUsecaseProvider = registerUsecaseProvider;
    this.unregisterUsecaseProvider = unregisterUsecaseProvider;
  }

  @Override
  public NotificationSettingViewModel get() {
    // Register is fetched before unregister, matching the constructor's parameter order.
    return newInstance(registerUsecaseProvider.get(), unregisterUsecaseProvider.get());
  }

  public static NotificationSettingViewModel_Factory create(
      Provider<NotificationSettingRegisterUsecase> registerUsecaseProvider,
      Provider<NotificationSettingUnregisterUsecase> unregisterUsecaseProvider) {
    return new NotificationSettingViewModel_Factory(registerUsecaseProvider, unregisterUsecaseProvider);
  }

  public static NotificationSettingViewModel newInstance(
      NotificationSettingRegisterUsecase registerUsecase,
      NotificationSettingUnregisterUsecase unregisterUsecase) {
    return new NotificationSettingViewModel(registerUsecase, unregisterUsecase);
  }
}
