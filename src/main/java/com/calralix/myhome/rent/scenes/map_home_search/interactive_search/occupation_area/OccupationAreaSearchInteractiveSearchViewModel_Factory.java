/*
 * Builds OccupationAreaSearchInteractiveSearchViewModel from a single
 * OccupationAreaSearchConditionSaveUsecase provider. create only stores the provider, while get
 * resolves it and delegates to newInstance, which calls the constructor.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.occupation_area;

import com.calralix.myhome.rent.domain.usecases.home_search_condition.OccupationAreaSearchConditionSaveUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OccupationAreaSearchInteractiveSearchViewModel_Factory implements Factory<OccupationAreaSearchInteractiveSearchViewModel> {
  /**
   * Resolved in get, not in the constructor, so building this factory does not yet create the
   * usecase.
   */
  private final Provider<OccupationAreaSearchConditionSaveUsecase> occupationAreaSearchConditionSaveUsecaseProvider;

  public OccupationAreaSearchInteractiveSearchViewModel_Factory(
      Provider<OccupationAreaSearchConditionSaveUsecase> occupationAreaSearchConditionSaveUsecaseProvider) {
    this.occupationAreaSearchConditionSaveUsecaseProvider = occupationAreaSearchConditionSaveUsecaseProvider;
  }

  @Override
  public OccupationAreaSearchInteractiveSearchViewModel get() {
    return newInstance(occupationAreaSearchConditionSaveUsecaseProvider.get());
  }

  public static OccupationAreaSearchInteractiveSearchViewModel_Factory create(
      Provider<OccupationAreaSearchConditionSaveUsecase> occupationAreaSearchConditionSaveUsecaseProvider) {
    return new OccupationAreaSearchInteractiveSearchViewModel_Factory(occupationAreaSearchConditionSaveUsecaseProvider);
  }

  /**
   * Static and provider-free, so code that already holds a usecase can build the ViewModel without
   * a factory; get also reaches the constructor through here.
   */
  public static OccupationAreaSearchInteractiveSearchViewModel newInstance(
      OccupationAreaSearchConditionSaveUsecase occupationAreaSearchConditionSaveUsecase) {
    return new OccupationAreaSearchInteractiveSearchViewModel(occupationAreaSearchConditionSaveUsecase);
  }
}
