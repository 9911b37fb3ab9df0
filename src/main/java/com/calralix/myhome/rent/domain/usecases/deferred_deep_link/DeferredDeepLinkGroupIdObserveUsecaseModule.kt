package com.calralix.myhome.rent.domain.usecases.deferred_deep_link

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets any component inject the observe use case and get this interactor.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class DeferredDeepLinkGroupIdObserveUsecaseModule {
    @Binds
    abstract fun deferredDeepLinkGroupIdObserveInteractor(interactor: DeferredDeepLinkGroupIdObserveInteractor): DeferredDeepLinkGroupIdObserveUsecase
}
