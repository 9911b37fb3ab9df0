/*
 * Hilt module in the singleton component that tells Dagger which concrete interactor to supply
 * when a home-detail use case is injected.
 */
package com.calralix.myhome.rent.domain.usecases.home_detail

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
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
