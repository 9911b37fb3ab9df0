/*
 * Creates SavedSearchConditionsUpdateInteractor objects on demand for Dagger, holding one
 * repository provider that is fixed at construction. Control runs from create to get to
 * newInstance and ends in the interactor constructor with the resolved repository.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions;

import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedSearchConditionsUpdateInteractor_Factory implements Factory<SavedSearchConditionsUpdateInteractor> {
  /**
   * The field is final and assigned once, so this factory always resolves repositories from the
   * same provider.
   */
  private final Provider<SavedSearchConditionsRepository> savedSearchConditionsRepositoryProvider;

  public SavedSearchConditionsUpdateInteractor_Factory(
      Provider<SavedSearchConditionsRepository> savedSearchConditionsRepositoryProvider) {
    this.savedSearchConditionsRepositoryProvider = savedSearchConditionsRepositoryProvider;
  }

  @Override
  public SavedSearchConditionsUpdateInteractor get() {
    // The provider is resolved when get is called, not when the factory is built, so no repository
    // is requested until an interactor is needed.
    return newInstance(savedSearchConditionsRepositoryProvider.get());
  }

  public static SavedSearchConditionsUpdateInteractor_Factory create(
      Provider<SavedSearchConditionsRepository> savedSearchConditionsRepositoryProvider) {
    return new SavedSearchConditionsUpdateInteractor_Factory(savedSearchConditionsRepositoryProvider);
  }

  public static SavedSearchConditionsUpdateInteractor newInstance(
      SavedSearchConditionsRepository savedSearchConditionsRepository) {
    return new SavedSearchConditionsUpdateInteractor(savedSearchConditionsRepository);
  }
}
