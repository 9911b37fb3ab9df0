/*
 * Hilt singleton-component module. Injecting GetAreaPrefecturesUsecase supplies a
 * GetAreaPrefecturesInteractor, which keeps the internal class behind the abstract type.
 */
package com.calralix.myhome.rent.domain.usecases.area

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class GetAreaPrefecturesUsecaseModule {

    @Binds
    abstract fun bindGetAreaPrefecturesInteractor(
        interactor: GetAreaPrefecturesInteractor,
    ): GetAreaPrefecturesUsecase

}
