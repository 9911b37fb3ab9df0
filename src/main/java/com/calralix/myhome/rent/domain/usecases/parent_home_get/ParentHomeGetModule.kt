package com.calralix.myhome.rent.domain.usecases.parent_home_get

import dagger.Binds
import dagger.Module

@Module
abstract class ParentHomeGetModule {
    /**
     * Dagger supplies ParentHomeGetInteractor wherever ParentHomeGetUsecase is injected.
     */
    @Binds
    abstract fun bindParentHomeGetUsecase(
        interactor: ParentHomeGetInteractor
    ): ParentHomeGetUsecase
}
