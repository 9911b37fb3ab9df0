/*
 * Registers a token through the repository and turns repository failures into domain errors.
 * execute builds a cold flow that calls registerToken once per collection and emits its Result.
 * map passes Ok through unchanged and converts each repository error case into a
 * NotificationSettingError. It logs details through Timber for every error case except network
 * errors.
 */
package com.calralix.myhome.rent.domain.usecases.notification_setting

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.RegisterFCMTokenRequestParam
import com.calralix.myhome.rent.infra.repositories.notification_setting.NotificationSettingRepository
import com.calralix.myhome.rent.infra.repositories.notification_setting.NotificationSettingRepositoryError

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import timber.log.Timber

class NotificationSettingRegisterInteractor @Inject constructor(
    private val notificationSettingRepository: NotificationSettingRepository
) : NotificationSettingRegisterUsecase() {

    /**
     * Nothing runs until the returned flow is collected, and each new collection sends a new
     * registration request.
     */
    override suspend fun execute(input: RegisterFCMTokenRequestParam): Flow<Result<Unit, NotificationSettingError>> = flow {
        emit(notificationSettingRepository.registerToken(input))
    }.map { result ->
        when (result) {
            is Ok -> result
            is Err -> {
                when (val e = result.error) {
                    is NotificationSettingRepositoryError.NetworkError -> {
                        // The network case drops any detail and logs nothing, so callers see only
                        // this fixed message.
                        val error = NotificationSettingError.ConnectionError("network error")
                        Err(error)
                    }
                    is NotificationSettingRepositoryError.RequestError -> {
                        // A rejected request maps to LogicError, while a failed server response
                        // maps to ResponseError.
                        val error = NotificationSettingError.LogicError(e.errorMessage)
                        Timber.e("request error: code = ${e.code}, message = ${e.errorMessage}")
                        Err(error)
                    }
                    is NotificationSettingRepositoryError.ServerResponseError -> {
                        val error = NotificationSettingError.ResponseError(e.errorMessage)
                        Timber.e("response error: code = ${e.code}, message = ${e.errorMessage}")
                        Err(error)
                    }
                    is NotificationSettingRepositoryError.UnexpectedResponseError -> {
                        // The wrapped throwable's string form becomes the message, and its full
                        // stack trace goes only to the log.
                        val error = NotificationSettingError.ResponseError("${e.e}")
                        Timber.e("${e.e.stackTraceToString()}")
                        Err(error)
                    }
                }
            }
        }
    }
}
