/*
 * Abstract use case type tying the migration judge to its query, result and error types, so
 * callers can depend on it.
 */
package com.calralix.myhome.rent.domain.usecases.favorite_migration

import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationJudgeResult
import com.calralix.myhome.rent.domain.models.favorite_migration.FavoriteMigrationQuery
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class FavoriteMigrationJudgeUsecase : Usecase<FavoriteMigrationQuery, FavoriteMigrationJudgeResult, FavoriteMigrationJudgeError>
