package com.calralix.myhome.rent.domain.usecases.area

import com.calralix.myhome.rent.domain.usecases.Usecase

/**
 * エリアデータマイグレーション要否判定ユースケース
 */
abstract class AreaMigrateJudgeUsecase: Usecase<Unit, Boolean, Nothing>
