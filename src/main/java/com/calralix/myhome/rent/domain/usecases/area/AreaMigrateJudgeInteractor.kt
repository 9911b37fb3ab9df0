/*
 * Decides whether area data must be migrated by reading two stored preference values, then emits a
 * single Ok with the answer; it never emits an error.
 */
package com.calralix.myhome.rent.domain.usecases.area

import android.content.Context
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.util.PreferenceUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * エリアデータマイグレーション要否判定Interactor
 */
class AreaMigrateJudgeInteractor @Inject constructor(
    @ApplicationContext private val context: Context
): AreaMigrateJudgeUsecase() {

    /**
     * ユースケース実行
     */
    override suspend fun execute(input: Unit): Flow<Result<Boolean, Nothing>> {
        return flow {
            // Stays false only when the stored last-update time is not -1 and the stored master
            // file version equals 5.0.1.
            var needMigrate = false
            // 都道府県データチェック
            if (-1L == PreferenceUtil.getAreaDataLastUpdateTime(context)) {
                needMigrate = true
            }
            // マスタファイルバージョンチェック
            else if (PreferenceUtil.getMasterFileVersion(context) != "5.0.1") {
                needMigrate = true
            }
            // 完了
            emit(
                Ok(needMigrate)
            )
        }
    }
}
