package com.calralix.myhome.rent.domain.usecases.deferred_deep_link

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Lets any component inject the delete use case and get this interactor.
 */
@Module
@InstallIn(SingletonComponent::class)
abstract class DeferredDeepLinkGroupIdDeleteUsecaseModule {
    @Binds
    abstract fun deferredDeepLinkGroupIdDeleteInteractor(interactor: DeferredDeepLinkGroupIdDeleteInteractor): DeferredDeepLinkGroupIdDeleteUsecase
}
