/*
 * Hilt module installed in the singleton component that binds each home-coordinate-search
 * interactor to its abstract usecase type. Any class injecting one of these usecases receives the
 * matching interactor, which Hilt must be able to construct, for example through an @Inject
 * constructor.
 */
package com.calralix.myhome.rent.domain.usecases.home_coordinate_search

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class HomeCoordinateSearchUsecaseModules {

    // 家の座標を取得
    @Binds
    abstract fun bindHomeCoordinatesSearchInteractor(interactor: HomeCoordinatesSearchInteractor): HomeCoordinatesSearchUsecase

    // 特徴検索の選択肢を取得
    @Binds
    abstract fun bindFeatureSearchOptionsLoadInteractor(interactor: FeatureSearchOptionsLoadInteractor): FeatureSearchOptionsLoadUsecase

    // 家の位置を判定
    @Binds
    abstract fun bindHomePositionJudgeInteractor(interactor: HomePositionJudgeInteractor): HomePositionJudgeUsecase
}
