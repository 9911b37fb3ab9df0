package com.calralix.myhome.rent.domain.usecases.area

import dagger.Binds
import dagger.Module

@Module
internal abstract class GetAreaPrefecturesUsecaseModule {

    /**
     * Injecting GetAreaPrefecturesUsecase yields GetAreaPrefecturesInteractor.
     */
    @Binds
    abstract fun bindGetAreaPrefecturesInteractor(
        interactor: GetAreaPrefecturesInteractor,
    ): GetAreaPrefecturesUsecase

}
