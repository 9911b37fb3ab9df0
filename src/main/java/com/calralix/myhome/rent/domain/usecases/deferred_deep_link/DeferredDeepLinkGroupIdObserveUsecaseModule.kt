package com.calralix.myhome.rent.domain.usecases.deferred_deep_link

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

/**
 * Lets code in ViewModel components inject the observe use case and get this interactor.
 */
@Module
@InstallIn(ViewModelComponent::class)
abstract class DeferredDeepLinkGroupIdObserveUsecaseModule {
    @Binds
    abstract fun deferredDeepLinkGroupIdObserveInteractor(interactor: DeferredDeepLinkGroupIdObserveInteractor): DeferredDeepLinkGroupIdObserveUsecase
}
