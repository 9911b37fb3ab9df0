/*
 * Produces SavedSearchConditionsGetInteractor objects for Dagger's object graph. The single
 * provider field is set once in the constructor. get pulls a repository from it and hands it to
 * newInstance, which calls the interactor's constructor.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions;

import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SavedSearchConditionsGetInteractor_Factory implements Factory<SavedSearchConditionsGetInteractor> {
  private final Provider<SavedSearchConditionsRepository> savedSearchConditionsRepositoryProvider;

  public SavedSearchConditionsGetInteractor_Factory(
      Provider<SavedSearchConditionsRepository> savedSearchConditionsRepositoryProvider) {
    this.savedSearchConditionsRepositoryProvider = savedSearchConditionsRepositoryProvider;
  }

  @Override
  public SavedSearchConditionsGetInteractor get() {
    // Nothing is cached here, so two get calls give two distinct interactors.
    return newInstance(savedSearchConditionsRepositoryProvider.get());
  }

  public static SavedSearchConditionsGetInteractor_Factory create(
      Provider<SavedSearchConditionsRepository> savedSearchConditionsRepositoryProvider) {
    // create only wraps the constructor in a static method and keeps no instance of its own.
    return new SavedSearchConditionsGetInteractor_Factory(savedSearchConditionsRepositoryProvider);
  }

  public static SavedSearchConditionsGetInteractor newInstance(
      SavedSearchConditionsRepository savedSearchConditionsRepository) {
    return new SavedSearchConditionsGetInteractor(savedSearchConditionsRepository);
  }
}
