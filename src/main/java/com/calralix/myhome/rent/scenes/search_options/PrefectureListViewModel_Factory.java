/*
 * Builds PrefectureListViewModel instances for Dagger. The factory holds a provider of the
 * prefecture use case. Each get() asks that provider for a use case and passes it to newInstance,
 * which calls the constructor.
 */
package com.calralix.myhome.rent.scenes.search_options;

import com.calralix.myhome.rent.domain.usecases.area.GetAreaPrefecturesUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefectureListViewModel_Factory implements Factory<PrefectureListViewModel> {
  private final Provider<GetAreaPrefecturesUsecase> getAreaPrefecturesUsecaseProvider;

  public PrefectureListViewModel_Factory(
      Provider<GetAreaPrefecturesUsecase> getAreaPrefecturesUsecaseProvider) {
    this.getAreaPrefecturesUsecaseProvider = getAreaPrefecturesUsecaseProvider;
  }

  @Override
  public PrefectureListViewModel get() {
    // The provider is asked again on every call, so each new view model receives whatever instance
    // the provider returns at that moment.
    return newInstance(getAreaPrefecturesUsecaseProvider.get());
  }

  public static PrefectureListViewModel_Factory create(
      Provider<GetAreaPrefecturesUsecase> getAreaPrefecturesUsecaseProvider) {
    return new PrefectureListViewModel_Factory(getAreaPrefecturesUsecaseProvider);
  }

  /**
   * Builds the view model straight from a given use case, with no provider involved.
   */
  public static PrefectureListViewModel newInstance(
      GetAreaPrefecturesUsecase getAreaPrefecturesUsecase) {
    return new PrefectureListViewModel(getAreaPrefecturesUsecase);
  }
}
