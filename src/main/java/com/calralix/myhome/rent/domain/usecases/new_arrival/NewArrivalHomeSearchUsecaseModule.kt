package com.calralix.myhome.rent.domain.usecases.new_arrival

import dagger.Binds
import dagger.Module

@Module
abstract class NewArrivalHomeSearchUsecaseModule {

    /**
     * Injecting NewArrivalHomeSearchUsecase provides NewArrivalHomeSearchInteractor.
     */
    @Binds
    abstract fun bindNewArrivalHomeSearchInteractor(
        interactor: NewArrivalHomeSearchInteractor
    ): NewArrivalHomeSearchUsecase
}
