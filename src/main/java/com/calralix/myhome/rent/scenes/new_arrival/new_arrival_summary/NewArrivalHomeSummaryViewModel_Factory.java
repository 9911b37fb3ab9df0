/*
 * Builds NewArrivalHomeSummaryViewModel instances for Dagger from four use-case providers: one for
 * the new-arrival search, and three for getting, updating and deleting saved search conditions.
 * The constructor or create stores the providers. Each get() call then asks every provider for a
 * value and passes the four results, in constructor order, to newInstance. Nothing is cached here,
 * because the providers are resolved on every get(). Whether the same use-case object comes back
 * each time depends on how each provider is scoped.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary;

import com.calralix.myhome.rent.domain.usecases.new_arrival.NewArrivalHomeSearchUsecase;
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsDeleteUsecase;
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsGetUsecase;
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsUpdateUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewArrivalHomeSummaryViewModel_Factory implements Factory<NewArrivalHomeSummaryViewModel> {
  /**
   * Providers are held instead of instances, so each use case is not resolved until get() runs.
   */
  private final Provider<NewArrivalHomeSearchUsecase> newArrivalHomeSearchUsecaseProvider;

  private final Provider<SavedSearchConditionsGetUsecase> savedSearchConditionsGetUsecaseProvider;

  private final Provider<SavedSearchConditionsUpdateUsecase> savedSearchConditionsUpdateUsecaseProvider;

  private final Provider<SavedSearchConditionsDeleteUsecase> savedSearchConditionsDeleteUsecaseProvider;

  public NewArrivalHomeSummaryViewModel_Factory(
      Provider<NewArrivalHomeSearchUsecase> newArrivalHomeSearchUsecaseProvider,
      Provider<SavedSearchConditionsGetUsecase> savedSearchConditionsGetUsecaseProvider,
      Provider<SavedSearchConditionsUpdateUsecase> savedSearchConditionsUpdateUsecaseProvider,
      Provider<SavedSearchConditionsDeleteUsecase> savedSearchConditionsDeleteUsecaseProvider) {
    this.newArrivalHomeSearchUsecaseProvider = newArrivalHomeSearchUsecaseProvider;
    this.savedSearchConditionsGetUsecaseProvider = savedSearchConditionsGetUsecaseProvider;
    this.savedSearchConditionsUpdateUsecaseProvider = savedSearchConditionsUpdateUsecaseProvider;
    this.savedSearchConditionsDeleteUsecaseProvider = savedSearchConditionsDeleteUsecaseProvider;
  }

  /**
   * Calls the providers in argument order: search, get, update, delete. If one provider throws,
   * construction stops before any later provider is called, and no view model is built.
   */
  @Override
  public NewArrivalHomeSummaryViewModel get() {
    return newInstance(newArrivalHomeSearchUsecaseProvider.get(), savedSearchConditionsGetUsecaseProvider.get(), savedSearchConditionsUpdateUsecaseProvider.get(), savedSearchConditionsDeleteUsecaseProvider.get());
  }

  /**
   * Static entry point equal to the constructor. It does not check the providers for null, so a
   * null provider fails only when get() dereferences it.
   */
  public static NewArrivalHomeSummaryViewModel_Factory create(
      Provider<NewArrivalHomeSearchUsecase> newArrivalHomeSearchUsecaseProvider,
      Provider<SavedSearchConditionsGetUsecase> savedSearchConditionsGetUsecaseProvider,
      Provider<SavedSearchConditionsUpdateUsecase> savedSearchConditionsUpdateUsecaseProvider,
      Provider<SavedSearchConditionsDeleteUsecase> savedSearchConditionsDeleteUsecaseProvider) {
    return new NewArrivalHomeSummaryViewModel_Factory(newArrivalHomeSearchUsecaseProvider, savedSearchConditionsGetUsecaseProvider, savedSearchConditionsUpdateUsecaseProvider, savedSearchConditionsDeleteUsecaseProvider);
  }

  /**
   * Builds the view model directly from use cases already in hand, without using providers. The
   * argument order must match the view model constructor's order: search, get, update, delete.
   */
  public static NewArrivalHomeSummaryViewModel newInstance(
      NewArrivalHomeSearchUsecase newArrivalHomeSearchUsecase,
      SavedSearchConditionsGetUsecase savedSearchConditionsGetUsecase,
      SavedSearchConditionsUpdateUsecase savedSearchConditionsUpdateUsecase,
      SavedSearchConditionsDeleteUsecase savedSearchConditionsDeleteUsecase) {
    return new NewArrivalHomeSummaryViewModel(newArrivalHomeSearchUsecase, savedSearchConditionsGetUsecase, savedSearchConditionsUpdateUsecase, savedSearchConditionsDeleteUsecase);
  }
}
