/*
 * Hilt module in the singleton component that supplies GetStationsByLineCodeInteractor wherever
 * GetStationsByLineCodeUsecase is injected; Binds adds no wrapper code.
 */
package com.calralix.myhome.rent.domain.usecases.area

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class GetStationsByLineCodeUsecaseModule {
    @Binds
    abstract fun bindGetStationsByLineCodeInteractor(
        interactor: GetStationsByLineCodeInteractor
    ): GetStationsByLineCodeUsecase
}
