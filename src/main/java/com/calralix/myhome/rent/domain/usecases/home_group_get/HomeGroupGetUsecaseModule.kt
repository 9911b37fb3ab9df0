/*
 * Hilt module installed in the singleton component that binds HomeGroupGetInteractor to
 * HomeGroupGetUsecase, so injecting the abstract type yields the interactor.
 */
package com.calralix.myhome.rent.domain.usecases.home_group_get

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class HomeGroupGetUsecaseModule {
    @Binds
    abstract fun bindHomeGroupGetUsecase(interactor: HomeGroupGetInteractor): HomeGroupGetUsecase
}
