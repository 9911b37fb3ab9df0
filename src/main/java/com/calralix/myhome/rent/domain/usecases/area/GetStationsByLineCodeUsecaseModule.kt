package com.calralix.myhome.rent.domain.usecases.area

import dagger.Binds
import dagger.Module

@Module
abstract class GetStationsByLineCodeUsecaseModule {
    @Binds
    abstract fun bindGetStationsByLineCodeInteractor(
        interactor: GetStationsByLineCodeInteractor
    ): GetStationsByLineCodeUsecase
}
