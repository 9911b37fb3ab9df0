/*
 * Hilt module in SingletonComponent that supplies the abstract save usecase.
 */
package com.calralix.myhome.rent.domain.usecases.deferred_deep_link

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class DeferredDeepLinkGroupIdSaveUsecaseModule {
    /**
     * Injecting DeferredDeepLinkGroupIdSaveUsecase yields DeferredDeepLinkGroupIdSaveInteractor.
     */
    @Binds
    abstract fun deferredDeepLinkGroupIdSaveInteractor(interactor: DeferredDeepLinkGroupIdSaveInteractor): DeferredDeepLinkGroupIdSaveUsecase
}
