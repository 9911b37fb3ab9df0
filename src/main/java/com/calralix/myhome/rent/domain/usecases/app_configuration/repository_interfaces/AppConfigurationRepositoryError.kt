package com.calralix.myhome.rent.domain.usecases.app_configuration.repository_interfaces

/**
 * AppConfigurationRepositoryのエラー
 */
sealed class AppConfigurationRepositoryError: Exception() {
    // 取得エラー
    data class FetchFailedError(val errorMessage: String): AppConfigurationRepositoryError()
}
