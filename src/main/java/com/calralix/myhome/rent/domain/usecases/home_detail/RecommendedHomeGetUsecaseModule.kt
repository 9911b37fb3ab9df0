package com.calralix.myhome.rent.domain.usecases.home_detail

import dagger.Binds
import dagger.Module

@Module
internal abstract class RecommendedHomeGetUsecaseModule {

    @Binds
    abstract fun bindRecommendedHomeGetInteractor(interactor: RecommendedHomeGetInteractor): RecommendedHomeGetUsecase
}
