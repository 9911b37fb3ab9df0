package com.calralix.myhome.rent.domain.usecases.already_read_home_get

import dagger.Binds
import dagger.Module

@Module
abstract class AlreadyReadHomeIdsGetModule {
    /**
     * Lets Hilt inject AlreadyReadHomeIdsGetUsecase, supplying an AlreadyReadHomeIdsGetInteractor
     * instance.
     */
    @Binds
    abstract fun bindAlreadyReadHomeIdsGetUsecase(
        interactor: AlreadyReadHomeIdsGetInteractor
    ): AlreadyReadHomeIdsGetUsecase
}
