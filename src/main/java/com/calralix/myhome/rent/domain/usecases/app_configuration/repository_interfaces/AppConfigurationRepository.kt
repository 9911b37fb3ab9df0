package com.calralix.myhome.rent.domain.usecases.app_configuration.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel
import kotlinx.coroutines.flow.Flow

/**
 * AppConfigurationRepositoryのインターフェース
 */
interface AppConfigurationRepository {
    /**
     * 初期化
     */
    suspend fun initialize(): Flow<Result<String, AppConfigurationRepositoryError>>

    /**
     * 文字列値の取得
     */
    suspend fun loadStringValue(key: String): Flow<Result<String, Unit>>

    /**
     * 真偽値の取得
     */
    suspend fun loadBooleanValue(key: String): Flow<Result<Boolean, Unit>>

    /**
     * リンクの一覧を取得
     */
    suspend fun fetchFavoriteInquiryButtons(): Flow<Result<List<FavoriteInquiryButtonModel>, Unit>>
}
