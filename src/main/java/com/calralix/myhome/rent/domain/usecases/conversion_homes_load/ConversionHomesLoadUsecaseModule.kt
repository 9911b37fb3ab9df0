package com.calralix.myhome.rent.domain.usecases.conversion_homes_load

import dagger.Binds
import dagger.Module

@Module
abstract class ConversionHomesLoadUsecaseModule {
    @Binds
    abstract fun bindConversionHomesLoadUsecase(
        conversionHomesLoadInteractor: ConversionHomesLoadInteractor
    ): ConversionHomesLoadUsecase
}
