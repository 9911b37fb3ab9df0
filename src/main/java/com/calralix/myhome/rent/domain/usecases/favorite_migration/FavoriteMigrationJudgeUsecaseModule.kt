/*
 * Hilt module in the singleton component that supplies FavoriteMigrationJudgeInteractor wherever
 * FavoriteMigrationJudgeUsecase is injected.
 */
package com.calralix.myhome.rent.domain.usecases.favorite_migration

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class FavoriteMigrationJudgeUsecaseModule {

  @Binds
  abstract fun bindFavoriteMigrationJudgeInteractor(interactor: FavoriteMigrationJudgeInteractor): FavoriteMigrationJudgeUsecase
}
