/*
 * Turns each result from the repository's initialize() flow into a setup result: an Ok passes its
 * String through unchanged, and an Err becomes AppConfigurationSetupError.ResponseError carrying
 * the repository's error message.
 */
package com.calralix.myhome.rent.domain.usecases.app_configuration

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.app_configuration.repository_interfaces.AppConfigurationRepository
import com.calralix.myhome.rent.domain.usecases.app_configuration.repository_interfaces.AppConfigurationRepositoryError
import com.calralix.myhome.rent.domain.usecases.app_configuration.repository_interfaces.AppConfigurationSetupError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class AppConfigurationSetupInteractor @Inject constructor(
    private val appConfigurationRepository: AppConfigurationRepository
) : AppConfigurationSetupUsecase() {
    override suspend fun execute(input: Unit): Flow<Result<String, AppConfigurationSetupError>> {
        // flatMapLatest switches to the inner flow of the newest repository value and cancels any
        // earlier inner flow still running.
        return appConfigurationRepository.initialize().flatMapLatest {
            flow {
                if (it is Ok) {
                    emit(Ok(it.value))
                }
                if (it is Err) {
                    // This when has no else branch, so it must cover every repository error
                    // subtype; adding a subtype means adding a branch here.
                    val message = when (val error = it.error) {
                        is AppConfigurationRepositoryError.FetchFailedError -> error.errorMessage
                    }
                    emit(Err(AppConfigurationSetupError.ResponseError(message)))
                }
            }
        }
    }
}
