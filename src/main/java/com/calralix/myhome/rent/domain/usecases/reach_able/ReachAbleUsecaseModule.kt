package com.calralix.myhome.rent.domain.usecases.reach_able

import dagger.Binds
import dagger.Module

@Module
abstract class ReachAbleUsecaseModule {

    @Binds
    abstract fun bindReachAbleGetInteractor(interactor: ReachAbleGetInteractor): ReachAbleGetUsecase
}
