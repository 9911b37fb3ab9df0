/*
 * Builds SearchOptionsInitialViewModel instances for Dagger. The factory keeps three providers:
 * one for loading feature search options and two for converting search options and search
 * conditions. Each get() resolves all three providers, then hands the results to newInstance in
 * the constructor's parameter order. create() and the public constructor produce the same factory,
 * and newInstance can build the view model directly when the use cases are already at hand.
 */
package com.calralix.myhome.rent.scenes.search_options;

import com.calralix.myhome.rent.domain.usecases.home_coordinate_search.FeatureSearchOptionsLoadUsecase;
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionConverterUsecase;
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchOptionsConverterUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchOptionsInitialViewModel_Factory implements Factory<SearchOptionsInitialViewModel> {
  /**
   * The three provider fields are final and set once in the constructor. They are only read in
   * get(), so one factory can serve many view model requests.
   */
  private final Provider<FeatureSearchOptionsLoadUsecase> featureSearchOptionsLoadUsecaseProvider;

  private final Provider<HomeSearchOptionsConverterUsecase> homeSearchOptionsConverterUsecaseProvider;

  private final Provider<HomeSearchConditionConverterUsecase> homeSearchConditionConverterUsecaseProvider;

  public SearchOptionsInitialViewModel_Factory(
      Provider<FeatureSearchOptionsLoadUsecase> featureSearchOptionsLoadUsecaseProvider,
      Provider<HomeSearchOptionsConverterUsecase> homeSearchOptionsConverterUsecaseProvider,
      Provider<HomeSearchConditionConverterUsecase> homeSearchConditionConverterUsecaseProvider) {
    this.featureSearchOptionsLoadUsecaseProvider = featureSearchOptionsLoadUsecaseProvider;
    this.homeSearchOptionsConverterUsecaseProvider = homeSearchOptionsConverterUsecaseProvider;
    this.homeSearchConditionConverterUsecaseProvider = homeSearchConditionConverterUsecaseProvider;
  }

  @Override
  public SearchOptionsInitialViewModel get() {
    // The providers are resolved left to right: load use case, then options converter, then
    // condition converter. They are resolved afresh on every call.
    return newInstance(featureSearchOptionsLoadUsecaseProvider.get(), homeSearchOptionsConverterUsecaseProvider.get(), homeSearchConditionConverterUsecaseProvider.get());
  }

  /**
   * Static entry point that just forwards the three providers to the constructor, unchanged and in
   * the same order.
   */
  public static SearchOptionsInitialViewModel_Factory create(
      Provider<FeatureSearchOptionsLoadUsecase> featureSearchOptionsLoadUsecaseProvider,
      Provider<HomeSearchOptionsConverterUsecase> homeSearchOptionsConverterUsecaseProvider,
      Provider<HomeSearchConditionConverterUsecase> homeSearchConditionConverterUsecaseProvider) {
    return new SearchOptionsInitialViewModel_Factory(featureSearchOptionsLoadUsecaseProvider, homeSearchOptionsConverterUsecaseProvider, homeSearchConditionConverterUsecaseProvider);
  }

  /**
   * Passes the arguments straight to the view model constructor. Its parameter order must match
   * the constructor's, or the call no longer lines up.
   */
  public static SearchOptionsInitialViewModel newInstance(
      FeatureSearchOptionsLoadUsecase featureSearchOptionsLoadUsecase,
      HomeSearchOptionsConverterUsecase homeSearchOptionsConverterUsecase,
      HomeSearchConditionConverterUsecase homeSearchConditionConverterUsecase) {
    return new SearchOptionsInitialViewModel(featureSearchOptionsLoadUsecase, homeSearchOptionsConverterUsecase, homeSearchConditionConverterUsecase);
  }
}
