/*
 * Builds an AccessFromStationSearchInteractiveSearchViewModel for Dagger from one
 * AccessFromStationSearchConditionSaveUsecase. create wraps a provider in a new factory. get pulls
 * a use case from that provider and hands it to newInstance, which calls the view model
 * constructor.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.access_from_station;

import com.calralix.myhome.rent.domain.usecases.home_search_condition.AccessFromStationSearchConditionSaveUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccessFromStationSearchInteractiveSearchViewModel_Factory implements Factory<AccessFromStationSearchInteractiveSearchViewModel> {
  private final Provider<AccessFromStationSearchConditionSaveUsecase> accessFromSearchConditionSaveUsecaseProvider;

  public AccessFromStationSearchInteractiveSearchViewModel_Factory(
      Provider<AccessFromStationSearchConditionSaveUsecase> accessFromSearchConditionSaveUsecaseProvider) {
    this.accessFromSearchConditionSaveUsecaseProvider = accessFromSearchConditionSaveUsecaseProvider;
  }

  @Override
  public AccessFromStationSearchInteractiveSearchViewModel get() {
    // Resolves the use case on every call, so each new view model receives whatever the provider
    // returns at that moment.
    return newInstance(accessFromSearchConditionSaveUsecaseProvider.get());
  }

  public static AccessFromStationSearchInteractiveSearchViewModel_Factory create(
      Provider<AccessFromStationSearchConditionSaveUsecase> accessFromSearchConditionSaveUsecaseProvider) {
    return new AccessFromStationSearchInteractiveSearchViewModel_Factory(accessFromSearchConditionSaveUsecaseProvider);
  }

  /**
   * Can be used without a provider when a use case is already at hand, for example to build the
   * view model by hand.
   */
  public static AccessFromStationSearchInteractiveSearchViewModel newInstance(
      AccessFromStationSearchConditionSaveUsecase accessFromSearchConditionSaveUsecase) {
    return new AccessFromStationSearchInteractiveSearchViewModel(accessFromSearchConditionSaveUsecase);
  }
}
