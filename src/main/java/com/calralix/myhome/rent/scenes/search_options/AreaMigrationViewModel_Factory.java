/*
 * Builds AreaMigrationViewModel instances by taking one AreaMigrateJudgeUsecase and one
 * AreaMigrateUsecase from the stored providers on each get() call and passing them to the view
 * model constructor. create() only wraps the two providers, and newInstance() holds the only
 * constructor call, so both paths build the object the same way.
 */
package com.calralix.myhome.rent.scenes.search_options;

import com.calralix.myhome.rent.domain.usecases.area.AreaMigrateJudgeUsecase;
import com.calralix.myhome.rent.domain.usecases.area.AreaMigrateUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AreaMigrationViewModel_Factory implements Factory<AreaMigrationViewModel> {
  private final Provider<AreaMigrateJudgeUsecase> areaMigrateJudgeUsecaseProvider;

  private final Provider<AreaMigrateUsecase> areaMigrateUsecaseProvider;

  public AreaMigrationViewModel_Factory(
      Provider<AreaMigrateJudgeUsecase> areaMigrateJudgeUsecaseProvider,
      Provider<AreaMigrateUsecase> areaMigrateUsecaseProvider) {
    this.areaMigrateJudgeUsecaseProvider = areaMigrateJudgeUsecaseProvider;
    this.areaMigrateUsecaseProvider = areaMigrateUsecaseProvider;
  }

  @Override
  public AreaMigrationViewModel get() {
    // The providers are read here rather than in the constructor, so each view model gets whatever
    // the providers hand out at the moment it is created.
    return newInstance(areaMigrateJudgeUsecaseProvider.get(), areaMigrateUsecaseProvider.get());
  }

  public static AreaMigrationViewModel_Factory create(
      Provider<AreaMigrateJudgeUsecase> areaMigrateJudgeUsecaseProvider,
      Provider<AreaMigrateUsecase> areaMigrateUsecaseProvider) {
    return new AreaMigrationViewModel_Factory(areaMigrateJudgeUsecaseProvider, areaMigrateUsecaseProvider);
  }

  public static AreaMigrationViewModel newInstance(AreaMigrateJudgeUsecase areaMigrateJudgeUsecase,
      AreaMigrateUsecase areaMigrateUsecase) {
    return new AreaMigrationViewModel(areaMigrateJudgeUsecase, areaMigrateUsecase);
  }
}
