/*
 * Builds the building-age search view model for Dagger from a provider of the building-age save
 * use case. On each get call it takes a use case from that provider and hands it to newInstance,
 * which calls the view model constructor. The static create method wraps a provider in a new
 * factory.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_age;

import com.calralix.myhome.rent.domain.usecases.home_search_condition.BuildingAgeSearchConditionSaveUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuildingAgeSearchInteractiveSearchViewModel_Factory implements Factory<BuildingAgeSearchInteractiveSearchViewModel> {
  /**
   * The provider is only asked for a use case when get runs, not when the factory is built.
   */
  private final Provider<BuildingAgeSearchConditionSaveUsecase> buildingAgeSearchConditionSaveUsecaseProvider;

  public BuildingAgeSearchInteractiveSearchViewModel_Factory(
      Provider<BuildingAgeSearchConditionSaveUsecase> buildingAgeSearchConditionSaveUsecaseProvider) {
    this.buildingAgeSearchConditionSaveUsecaseProvider = buildingAgeSearchConditionSaveUsecaseProvider;
  }

  @Override
  public BuildingAgeSearchInteractiveSearchViewModel get() {
    // Each call builds a new view model.
    return newInstance(buildingAgeSearchConditionSaveUsecaseProvider.get());
  }

  public static BuildingAgeSearchInteractiveSearchViewModel_Factory create(
      Provider<BuildingAgeSearchConditionSaveUsecase> buildingAgeSearchConditionSaveUsecaseProvider) {
    return new BuildingAgeSearchInteractiveSearchViewModel_Factory(buildingAgeSearchConditionSaveUsecaseProvider);
  }

  /**
   * Lets callers build the view model directly from a use case they already hold.
   */
  public static BuildingAgeSearchInteractiveSearchViewModel newInstance(
      BuildingAgeSearchConditionSaveUsecase buildingAgeSearchConditionSaveUsecase) {
    return new BuildingAgeSearchInteractiveSearchViewModel(buildingAgeSearchConditionSaveUsecase);
  }
}
