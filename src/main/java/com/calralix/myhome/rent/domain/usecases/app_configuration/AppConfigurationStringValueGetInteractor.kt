package com.calralix.myhome.rent.domain.usecases.app_configuration

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.app_configuration.repository_interfaces.AppConfigurationRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class AppConfigurationStringValueGetInteractor @Inject constructor(
    private val appConfigurationRepository: AppConfigurationRepository
) : AppConfigurationStringValueGetUsecase() {
    /**
     * Failed loads are emitted as a Throwable naming the key, so collectors can tell a failed load from
     * one still pending.
     */
    override suspend fun execute(input: String): Flow<Result<String, Throwable>> {
        // The input string goes unchanged to loadStringValue.
        return appConfigurationRepository.loadStringValue(input).flatMapLatest {
            flow {
                // Successful values and failures are both forwarded.
                if (it is Ok) {
                    emit(Ok(it.value))
                } else if (it is Err) {
                    emit(Err(Throwable("$input could not be loaded")))
                }
            }
        }
    }
}
