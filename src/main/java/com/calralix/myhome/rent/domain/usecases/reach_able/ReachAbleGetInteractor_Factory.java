/*
 * Builds ReachAbleGetInteractor objects for Dagger. The factory keeps one repository provider, and
 * each get call asks it for a repository and passes that to the interactor's constructor through
 * newInstance.
 */
package com.calralix.myhome.rent.domain.usecases.reach_able;

import com.calralix.myhome.rent.domain.usecases.reach_able.repository_interfaces.ReachAbleRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReachAbleGetInteractor_Factory implements Factory<ReachAbleGetInteractor> {
  private final Provider<ReachAbleRepository> repositoryProvider;

  public ReachAbleGetInteractor_Factory(Provider<ReachAbleRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReachAbleGetInteractor get() {
    // Each call makes a new interactor. Whether the repository is reused depends only on how the
    // supplied provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static ReachAbleGetInteractor_Factory create(
      Provider<ReachAbleRepository> repositoryProvider) {
    return new ReachAbleGetInteractor_Factory(repositoryProvider);
  }

  public static ReachAbleGetInteractor newInstance(ReachAbleRepository repository) {
    return new ReachAbleGetInteractor(repository);
  }
}
