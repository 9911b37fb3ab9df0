/*
 * Hilt module in the singleton component that binds the city lookup interactor as the
 * implementation of its abstract use case.
 */
package com.calralix.myhome.rent.domain.usecases.area

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class GetAreaCityByCityNameEnglishUsecaseModule {

    @Binds
    abstract fun bindGetAreaCityByCityNameEnglishInteractor(
        getAreaCityByCityNameEnglishInteractor: GetAreaCityByCityNameEnglishInteractor
    ): GetAreaCityByCityNameEnglishUsecase

}
