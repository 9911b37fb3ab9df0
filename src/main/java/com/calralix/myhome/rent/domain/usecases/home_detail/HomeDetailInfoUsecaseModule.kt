package com.calralix.myhome.rent.domain.usecases.home_detail

import dagger.Binds
import dagger.Module

@Module
abstract class HomeDetailInfoUsecaseModule {

    @Binds
    abstract fun bindHomeDetailExpiredJudgeInteractor(
        interactor: HomeDetailExpiredJudgeInteractor
    ): HomeDetailExpiredJudgeUsecase

    @Binds
    abstract fun bindHomeDetailInfoGetInteractor(
        interactor: HomeDetailInfoGetInteractor
    ): HomeDetailInfoGetUsecase
}
