/*
 * Hilt module in the singleton component that resolves requests for RecommendedHomeGetUsecase to
 * RecommendedHomeGetInteractor, built through its injected constructor.
 */
package com.calralix.myhome.rent.domain.usecases.home_detail

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class RecommendedHomeGetUsecaseModule {

    @Binds
    abstract fun bindRecommendedHomeGetInteractor(interactor: RecommendedHomeGetInteractor): RecommendedHomeGetUsecase
}
