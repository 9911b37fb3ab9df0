/*
 * Builds FeatureSearchInteractiveSearchViewModel from two dependency providers. create wraps the
 * providers in a factory. get pulls one instance from each provider and hands them to newInstance.
 * newInstance calls the ViewModel constructor, so all three routes end at the same constructor,
 * with the interactor first and the save usecase second.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.feature;

import com.calralix.myhome.rent.domain.usecases.home_coordinate_search.FeatureSearchOptionsLoadInteractor;
import com.calralix.myhome.rent.domain.usecases.home_search_condition.FeatureSearchConditionSaveUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureSearchInteractiveSearchViewModel_Factory implements Factory<FeatureSearchInteractiveSearchViewModel> {
  /**
   * Held as a provider rather than a resolved instance, so each get call asks it again; whether
   * that yields a fresh or a shared interactor depends on how the provider is bound.
   */
  private final Provider<FeatureSearchOptionsLoadInteractor> featureSearchOptionsLoadInteractorProvider;

  private final Provider<FeatureSearchConditionSaveUsecase> featureSearchConditionSaveUsecaseProvider;

  public FeatureSearchInteractiveSearchViewModel_Factory(
      Provider<FeatureSearchOptionsLoadInteractor> featureSearchOptionsLoadInteractorProvider,
      Provider<FeatureSearchConditionSaveUsecase> featureSearchConditionSaveUsecaseProvider) {
    this.featureSearchOptionsLoadInteractorProvider = featureSearchOptionsLoadInteractorProvider;
    this.featureSearchConditionSaveUsecaseProvider = featureSearchConditionSaveUsecaseProvider;
  }

  @Override
  public FeatureSearchInteractiveSearchViewModel get() {
    // Both providers are queried on every call, so two get calls return two distinct ViewModels.
    return newInstance(featureSearchOptionsLoadInteractorProvider.get(), featureSearchConditionSaveUsecaseProvider.get());
  }

  public static FeatureSearchInteractiveSearchViewModel_Factory create(
      Provider<FeatureSearchOptionsLoadInteractor> featureSearchOptionsLoadInteractorProvider,
      Provider<FeatureSearchConditionSaveUsecase> featureSearchConditionSaveUsecaseProvider) {
    return new FeatureSearchInteractiveSearchViewModel_Factory(featureSearchOptionsLoadInteractorProvider, featureSearchConditionSaveUsecaseProvider);
  }

  public static FeatureSearchInteractiveSearchViewModel newInstance(
      FeatureSearchOptionsLoadInteractor featureSearchOptionsLoadInteractor,
      FeatureSearchConditionSaveUsecase featureSearchConditionSaveUsecase) {
    return new FeatureSearchInteractiveSearchViewModel(featureSearchOptionsLoadInteractor, featureSearchConditionSaveUsecase);
  }
}
