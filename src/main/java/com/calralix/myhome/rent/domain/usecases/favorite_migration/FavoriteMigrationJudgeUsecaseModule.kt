package com.calralix.myhome.rent.domain.usecases.favorite_migration

import dagger.Binds
import dagger.Module

@Module
abstract class FavoriteMigrationJudgeUsecaseModule {

  @Binds
  abstract fun bindFavoriteMigrationJudgeInteractor(interactor: FavoriteMigrationJudgeInteractor): FavoriteMigrationJudgeUsecase
}
