package com.calralix.myhome.rent.domain.usecases.area

import dagger.Binds
import dagger.Module

@Module
abstract class GetAreaTownByCityCodesUsecaseModule {

    @Binds
    abstract fun bindAreaTownInteractor(
        interactor: GetAreaTownByCityCodesInteractor
    ): GetAreaTownByCityCodesUsecase
}
