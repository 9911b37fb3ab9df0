/*
 * Builds the building-structure search view model for Dagger from a provider of the
 * building-structure save use case. On each get call it takes a use case from that provider and
 * hands it to newInstance, which calls the view model constructor. The static create method wraps
 * a provider in a new factory.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_structure;

import com.calralix.myhome.rent.domain.usecases.home_search_condition.BuildingStructureSearchConditionSaveUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuildingStructureSearchInteractiveSearchViewModel_Factory implements Factory<BuildingStructureSearchInteractiveSearchViewModel> {
  /**
   * The provider is only asked for a use case when get runs, not when the factory is constructed.
   */
  private final Provider<BuildingStructureSearchConditionSaveUsecase> buildingStructureSearchConditionSaveUsecaseProvider;

  public BuildingStructureSearchInteractiveSearchViewModel_Factory(
      Provider<BuildingStructureSearchConditionSaveUsecase> buildingStructureSearchConditionSaveUsecaseProvider) {
    this.buildingStructureSearchConditionSaveUsecaseProvider = buildingStructureSearchConditionSaveUsecaseProvider;
  }

  @Override
  public BuildingStructureSearchInteractiveSearchViewModel get() {
    // Each call builds a new view model, even when the provider returns the same use case.
    return newInstance(buildingStructureSearchConditionSaveUsecaseProvider.get());
  }

  public static BuildingStructureSearchInteractiveSearchViewModel_Factory create(
      Provider<BuildingStructureSearchConditionSaveUsecase> buildingStructureSearchConditionSaveUsecaseProvider) {
    return new BuildingStructureSearchInteractiveSearchViewModel_Factory(buildingStructureSearchConditionSaveUsecaseProvider);
  }

  /**
   * Lets callers build the view model directly from a use case they already hold.
   */
  public static BuildingStructureSearchInteractiveSearchViewModel newInstance(
      BuildingStructureSearchConditionSaveUsecase buildingStructureSearchConditionSaveUsecase) {
    return new BuildingStructureSearchInteractiveSearchViewModel(buildingStructureSearchConditionSaveUsecase);
  }
}
