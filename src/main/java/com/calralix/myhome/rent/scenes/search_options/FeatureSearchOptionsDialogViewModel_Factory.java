/*
 * Creates FeatureSearchOptionsDialogViewModel objects from a HomeWithTotalCountSearchUsecase and a
 * FeatureSearchOptionsLoadUsecase, both read from their providers on every get() call. The
 * constructor and create() only store the providers. newInstance() holds the single constructor
 * call, so get() and any direct caller of newInstance() pass the arguments in the same order.
 */
package com.calralix.myhome.rent.scenes.search_options;

import com.calralix.myhome.rent.domain.usecases.home_coordinate_search.FeatureSearchOptionsLoadUsecase;
import com.calralix.myhome.rent.domain.usecases.home_search.HomeWithTotalCountSearchUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureSearchOptionsDialogViewModel_Factory implements Factory<FeatureSearchOptionsDialogViewModel> {
  private final Provider<HomeWithTotalCountSearchUsecase> homeWithTotalCountSearchUsecaseProvider;

  private final Provider<FeatureSearchOptionsLoadUsecase> featureSearchOptionsLoadUsecaseProvider;

  public FeatureSearchOptionsDialogViewModel_Factory(
      Provider<HomeWithTotalCountSearchUsecase> homeWithTotalCountSearchUsecaseProvider,
      Provider<FeatureSearchOptionsLoadUsecase> featureSearchOptionsLoadUsecaseProvider) {
    this.homeWithTotalCountSearchUsecaseProvider = homeWithTotalCountSearchUsecaseProvider;
    this.featureSearchOptionsLoadUsecaseProvider = featureSearchOptionsLoadUsecaseProvider;
  }

  @Override
  public FeatureSearchOptionsDialogViewModel get() {
    // Both providers are read on every call, so two get() calls build two separate view models;
    // whether those view models also share use case objects depends on how the providers are
    // bound.
    return newInstance(homeWithTotalCountSearchUsecaseProvider.get(), featureSearchOptionsLoadUsecaseProvider.get());
  }

  public static FeatureSearchOptionsDialogViewModel_Factory create(
      Provider<HomeWithTotalCountSearchUsecase> homeWithTotalCountSearchUsecaseProvider,
      Provider<FeatureSearchOptionsLoadUsecase> featureSearchOptionsLoadUsecaseProvider) {
    return new FeatureSearchOptionsDialogViewModel_Factory(homeWithTotalCountSearchUsecaseProvider, featureSearchOptionsLoadUsecaseProvider);
  }

  public static FeatureSearchOptionsDialogViewModel newInstance(
      HomeWithTotalCountSearchUsecase homeWithTotalCountSearchUsecase,
      FeatureSearchOptionsLoadUsecase featureSearchOptionsLoadUsecase) {
    return new FeatureSearchOptionsDialogViewModel(homeWithTotalCountSearchUsecase, featureSearchOptionsLoadUsecase);
  }
}
