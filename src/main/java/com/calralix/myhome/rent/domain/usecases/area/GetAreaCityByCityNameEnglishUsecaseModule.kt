package com.calralix.myhome.rent.domain.usecases.area

import dagger.Binds
import dagger.Module

@Module
abstract class GetAreaCityByCityNameEnglishUsecaseModule {

    /**
     * Code that injects GetAreaCityByCityNameEnglishUsecase receives
     * GetAreaCityByCityNameEnglishInteractor.
     */
    @Binds
    abstract fun bindGetAreaCityByCityNameEnglishInteractor(
        getAreaCityByCityNameEnglishInteractor: GetAreaCityByCityNameEnglishInteractor
    ): GetAreaCityByCityNameEnglishUsecase

}
