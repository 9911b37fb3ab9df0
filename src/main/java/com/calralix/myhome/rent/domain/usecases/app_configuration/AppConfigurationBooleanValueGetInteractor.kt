/*
 * Reads a Boolean app configuration value by key from the repository as a flow.
 */
package com.calralix.myhome.rent.domain.usecases.app_configuration

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.app_configuration.repository_interfaces.AppConfigurationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class AppConfigurationBooleanValueGetInteractor @Inject constructor(
    private val appConfigurationRepository: AppConfigurationRepository
): AppConfigurationBooleanValueGetUsecase() {
    /**
     * Each repository result is turned into one emission. If the repository emits again before the
     * inner flow finishes, flatMapLatest cancels that inner flow.
     */
    override suspend fun execute(input: String): Flow<Result<Boolean, Throwable>> = appConfigurationRepository.loadBooleanValue(key = input).flatMapLatest {
        flow {
            // An Ok value passes through unchanged. Any Err is replaced by a new Throwable whose
            // message is the key followed by "could not be loaded", so the repository's error is
            // dropped.
            when(it) {
                is Ok -> emit(Ok(it.value))
                is Err -> emit(Err(Throwable("$input could not be loaded")))
            }
        }
    }
}
