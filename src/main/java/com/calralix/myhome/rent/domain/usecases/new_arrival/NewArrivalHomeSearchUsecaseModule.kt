/*
 * Makes Hilt supply NewArrivalHomeSearchInteractor wherever NewArrivalHomeSearchUsecase is
 * injected; the binding is unscoped, so each injection gets a fresh interactor.
 */
package com.calralix.myhome.rent.domain.usecases.new_arrival

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class NewArrivalHomeSearchUsecaseModule {

    @Binds
    abstract fun bindNewArrivalHomeSearchInteractor(
        interactor: NewArrivalHomeSearchInteractor
    ): NewArrivalHomeSearchUsecase
}
