/*
 * Builds the cost search view model for Dagger from a provider of the cost save use case. On each
 * get call it takes a use case from that provider and hands it to newInstance, which calls the
 * view model constructor. The static create method wraps a provider in a new factory.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.cost;

import com.calralix.myhome.rent.domain.usecases.home_search_condition.save_interactors.CostSearchConditionSaveUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CostSearchInteractiveSearchViewModel_Factory implements Factory<CostSearchInteractiveSearchViewModel> {
  /**
   * The provider is only asked for a use case when get runs.
   */
  private final Provider<CostSearchConditionSaveUsecase> costSearchConditionSaveUsecaseProvider;

  public CostSearchInteractiveSearchViewModel_Factory(
      Provider<CostSearchConditionSaveUsecase> costSearchConditionSaveUsecaseProvider) {
    this.costSearchConditionSaveUsecaseProvider = costSearchConditionSaveUsecaseProvider;
  }

  @Override
  public CostSearchInteractiveSearchViewModel get() {
    // Each call builds a new view model.
    return newInstance(costSearchConditionSaveUsecaseProvider.get());
  }

  public static CostSearchInteractiveSearchViewModel_Factory create(
      Provider<CostSearchConditionSaveUsecase> costSearchConditionSaveUsecaseProvider) {
    return new CostSearchInteractiveSearchViewModel_Factory(costSearchConditionSaveUsecaseProvider);
  }

  /**
   * Lets callers build the view model directly from a use case they already hold.
   */
  public static CostSearchInteractiveSearchViewModel newInstance(
      CostSearchConditionSaveUsecase costSearchConditionSaveUsecase) {
    return new CostSearchInteractiveSearchViewModel(costSearchConditionSaveUsecase);
  }
}
