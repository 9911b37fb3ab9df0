package com.calralix.myhome.rent.domain.usecases.home_group_get

import dagger.Binds
import dagger.Module

@Module
abstract class HomeGroupGetUsecaseModule {
    @Binds
    abstract fun bindHomeGroupGetUsecase(interactor: HomeGroupGetInteractor): HomeGroupGetUsecase
}
