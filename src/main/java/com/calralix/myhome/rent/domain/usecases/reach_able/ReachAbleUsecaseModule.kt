/*
 * Hilt module installed in the singleton component that binds ReachAbleGetInteractor as the
 * implementation of ReachAbleGetUsecase, so requests for the abstract type receive the interactor.
 */
package com.calralix.myhome.rent.domain.usecases.reach_able

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ReachAbleUsecaseModule {

    @Binds
    abstract fun bindReachAbleGetInteractor(interactor: ReachAbleGetInteractor): ReachAbleGetUsecase
}
