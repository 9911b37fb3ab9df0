/*
 * Supplies SavedSearchConditionsDeleteInteractor instances to Dagger by pairing a stored
 * repository provider with the interactor's one-argument constructor. Callers get the factory
 * through create and then call get, which resolves the repository and passes it to newInstance.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions;

import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedSearchConditionsDeleteInteractor_Factory implements Factory<SavedSearchConditionsDeleteInteractor> {
  private final Provider<SavedSearchConditionsRepository> savedSearchConditionsRepositoryProvider;

  public SavedSearchConditionsDeleteInteractor_Factory(
      Provider<SavedSearchConditionsRepository> savedSearchConditionsRepositoryProvider) {
    this.savedSearchConditionsRepositoryProvider = savedSearchConditionsRepositoryProvider;
  }

  @Override
  public SavedSearchConditionsDeleteInteractor get() {
    // The repository is looked up from the provider on every call, so each get builds a fresh
    // interactor around whatever instance the provider returns.
    return newInstance(savedSearchConditionsRepositoryProvider.get());
  }

  public static SavedSearchConditionsDeleteInteractor_Factory create(
      Provider<SavedSearchConditionsRepository> savedSearchConditionsRepositoryProvider) {
    return new SavedSearchConditionsDeleteInteractor_Factory(savedSearchConditionsRepositoryProvider);
  }

  /**
   * This static path skips the provider and is usable when a repository is already in hand.
   */
  public static SavedSearchConditionsDeleteInteractor newInstance(
      SavedSearchConditionsRepository savedSearchConditionsRepository) {
    return new SavedSearchConditionsDeleteInteractor(savedSearchConditionsRepository);
  }
}
