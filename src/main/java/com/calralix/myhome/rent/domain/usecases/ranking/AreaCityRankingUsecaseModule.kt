package com.calralix.myhome.rent.domain.usecases.ranking

import dagger.Binds
import dagger.Module

@Module
abstract class AreaCityRankingUsecaseModule {
    @Binds
    abstract fun bindAreaCityRankingGetInteractor(
        interactor: AreaCityRankingGetInteractor
    ): AreaCityRankingGetUsecase

    @Binds
    abstract fun bindAreaStationRankingGetInteractor(
        interactor: AreaStationRankingGetInteractor
    ): AreaStationRankingGetUsecase
}
