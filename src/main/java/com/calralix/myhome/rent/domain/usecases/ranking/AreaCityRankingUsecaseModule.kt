/*
 * Hilt module installed in the singleton component that binds each abstract ranking use case to
 * its interactor, so injecting AreaCityRankingGetUsecase or AreaStationRankingGetUsecase yields
 * the matching interactor class.
 */
package com.calralix.myhome.rent.domain.usecases.ranking

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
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
