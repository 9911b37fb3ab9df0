/*
 * Builds NewArrivalHomeListViewModel for Dagger from two providers, one for updating and one for
 * deleting saved search conditions. The providers are stored at construction and resolved only
 * inside get(). get() passes the update result, then the delete result, into newInstance, creating
 * a new view model on each call.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list;

import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsDeleteUsecase;
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsUpdateUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewArrivalHomeListViewModel_Factory implements Factory<NewArrivalHomeListViewModel> {
  private final Provider<SavedSearchConditionsUpdateUsecase> savedSearchConditionsUpdateUsecaseProvider;

  private final Provider<SavedSearchConditionsDeleteUsecase> savedSearchConditionsDeleteUsecaseProvider;

  public NewArrivalHomeListViewModel_Factory(
      Provider<SavedSearchConditionsUpdateUsecase> savedSearchConditionsUpdateUsecaseProvider,
      Provider<SavedSearchConditionsDeleteUsecase> savedSearchConditionsDeleteUsecaseProvider) {
    this.savedSearchConditionsUpdateUsecaseProvider = savedSearchConditionsUpdateUsecaseProvider;
    this.savedSearchConditionsDeleteUsecaseProvider = savedSearchConditionsDeleteUsecaseProvider;
  }

  /**
   * The update provider is called before the delete provider; if the update provider throws, the
   * delete provider is never reached.
   */
  @Override
  public NewArrivalHomeListViewModel get() {
    return newInstance(savedSearchConditionsUpdateUsecaseProvider.get(), savedSearchConditionsDeleteUsecaseProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same two providers in the same order.
   */
  public static NewArrivalHomeListViewModel_Factory create(
      Provider<SavedSearchConditionsUpdateUsecase> savedSearchConditionsUpdateUsecaseProvider,
      Provider<SavedSearchConditionsDeleteUsecase> savedSearchConditionsDeleteUsecaseProvider) {
    return new NewArrivalHomeListViewModel_Factory(savedSearchConditionsUpdateUsecaseProvider, savedSearchConditionsDeleteUsecaseProvider);
  }

  /**
   * Builds the view model directly from ready instances. The arguments must stay in update, delete
   * order to match the constructor.
   */
  public static NewArrivalHomeListViewModel newInstance(
      SavedSearchConditionsUpdateUsecase savedSearchConditionsUpdateUsecase,
      SavedSearchConditionsDeleteUsecase savedSearchConditionsDeleteUsecase) {
    return new NewArrivalHomeListViewModel(savedSearchConditionsUpdateUsecase, savedSearchConditionsDeleteUsecase);
  }
}
