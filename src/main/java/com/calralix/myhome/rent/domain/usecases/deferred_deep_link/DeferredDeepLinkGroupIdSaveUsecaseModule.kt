package com.calralix.myhome.rent.domain.usecases.deferred_deep_link

import dagger.Binds
import dagger.Module

@Module
abstract class DeferredDeepLinkGroupIdSaveUsecaseModule {
    /**
     * Hilt supplies this interactor wherever the usecase type is injected.
     */
    @Binds
    abstract fun deferredDeepLinkGroupIdSaveInteractor(interactor: DeferredDeepLinkGroupIdSaveInteractor): DeferredDeepLinkGroupIdSaveUsecase
}
