package com.calralix.myhome.rent.domain.usecases.area

import com.calralix.myhome.rent.domain.usecases.Usecase

/**
 * エリアのマイグレーションユースケース
 */
abstract class AreaMigrateUsecase: Usecase<Unit, Unit, AreaMigrateError>
