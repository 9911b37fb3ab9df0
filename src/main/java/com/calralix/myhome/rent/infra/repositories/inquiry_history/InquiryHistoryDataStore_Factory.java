/*
 * Builds InquiryHistoryDataStore instances for Dagger from a provider of InquiryHistoryDao and a
 * provider of CoroutineDispatcher. Each get() call asks both providers for a value and hands them
 * to newInstance, which runs the constructor, so this factory caches nothing. create only wraps
 * the two providers, and newInstance can be used directly when both values are already at hand.
 */
package com.calralix.myhome.rent.infra.repositories.inquiry_history;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class InquiryHistoryDataStore_Factory implements Factory<InquiryHistoryDataStore> {
  private final Provider<InquiryHistoryDao> daoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public InquiryHistoryDataStore_Factory(Provider<InquiryHistoryDao> daoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.daoProvider = daoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public InquiryHistoryDataStore get() {
    return newInstance(daoProvider.get(), ioDispatcherProvider.get());
  }

  public static InquiryHistoryDataStore_Factory create(Provider<InquiryHistoryDao> daoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new InquiryHistoryDataStore_Factory(daoProvider, ioDispatcherProvider);
  }

  public static InquiryHistoryDataStore newInstance(InquiryHistoryDao dao,
      CoroutineDispatcher ioDispatcher) {
    return new InquiryHistoryDataStore(dao, ioDispatcher);
  }
}
