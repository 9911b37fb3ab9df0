package com.calralix.myhome.rent.domain.usecases.area

import dagger.Binds
import dagger.Module

@Module
abstract class GetStationsByNameEnglishUsecaseModule {
    @Binds
    abstract fun bindGetStationsByLineCodeInteractor(
        interactor: GetStationsByNameEnglishInteractor
    ): GetStationsByNameEnglishUsecase
}
