/*
 * Tells Hilt's singleton component to supply GetCityByPrefCodeInteractor wherever
 * GetCityByPrefCodeUsecase is injected.
 */
package com.calralix.myhome.rent.domain.usecases.area

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class GetCityByPrefCodeUsecaseModule {
    @Binds
    abstract fun bindGetCityByPrefIdInteractor(
        interactor: GetCityByPrefCodeInteractor
    ): GetCityByPrefCodeUsecase
}
