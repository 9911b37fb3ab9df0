/*
 * Sealed error for configuration setup; its one case overrides Exception's message with a nullable
 * string.
 */
package com.calralix.myhome.rent.domain.usecases.app_configuration.repository_interfaces

/**
 * AppConfigurationSetupのエラー
 */
sealed class AppConfigurationSetupError: Exception() {
    data class ResponseError(override val message: String?): AppConfigurationSetupError()
}
