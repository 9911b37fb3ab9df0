/*
 * Creates AccountGetInteractor instances through Dagger's Factory interface. It pulls an
 * AccountRepository from the held provider on each get call, so every call builds a new interactor
 * and no instance is kept here.
 */
package com.calralix.myhome.rent.domain.usecases.account;

import com.calralix.myhome.rent.domain.usecases.account.repository_interfaces.AccountRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountGetInteractor_Factory implements Factory<AccountGetInteractor> {
  private final Provider<AccountRepository> repositoryProvider;

  public AccountGetInteractor_Factory(Provider<AccountRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AccountGetInteractor get() {
    return newInstance(repositoryProvider.get());
  }

  public static AccountGetInteractor_Factory create(
      Provider<AccountRepository> repositoryProvider) {
    return new AccountGetInteractor_Factory(repositoryProvider);
  }

  /**
   * Builds from a repository the caller already holds, without going through a provider.
   */
  public static AccountGetInteractor newInstance(AccountRepository repository) {
    return new AccountGetInteractor(repository);
  }
}
