/*
 * Turns a request to unregister the device's FCM token into a one-item Flow of Result, and
 * converts repository errors into the use case's own error type. The repository call sits inside
 * the flow builder, so nothing is sent until a collector subscribes. Ok results pass through
 * unchanged. Err results are rebuilt according to the repository error kind, and request, server
 * and unexpected failures are also logged through Timber.
 */
package com.calralix.myhome.rent.domain.usecases.notification_setting

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.UnregisterFCMTokenRequestParam
import com.calralix.myhome.rent.infra.repositories.notification_setting.NotificationSettingRepository
import com.calralix.myhome.rent.infra.repositories.notification_setting.NotificationSettingRepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

class NotificationSettingUnregisterInteractor @Inject constructor(
    private val notificationSettingRepository: NotificationSettingRepository
) : NotificationSettingUnregisterUsecase() {
    override suspend fun execute(input: UnregisterFCMTokenRequestParam): Flow<Result<Unit, NotificationSettingError>> =
        flow {
            // This runs again on every collection because the flow is cold, so collecting twice
            // sends two unregister calls.
            emit(notificationSettingRepository.unregisterToken(input))
        }.map {
            when (it) {
                is Ok -> it
                is Err -> Err(
                    when (val error = it.error) {
                        is NotificationSettingRepositoryError.NetworkError -> NotificationSettingError.ConnectionError(
                            "network error"
                        )
                        is NotificationSettingRepositoryError.RequestError -> {
                            Timber.e("request error: code = ${error.code}, message = ${error.errorMessage}")
                            NotificationSettingError.LogicError(
                                error.errorMessage
                            )
                        }
                        is NotificationSettingRepositoryError.ServerResponseError -> {
                            Timber.e("response error: code = ${error.code}, message = ${error.errorMessage}")
                            NotificationSettingError.ResponseError(
                                error.errorMessage
                            )
                        }
                        is NotificationSettingRepositoryError.UnexpectedResponseError -> {
                            // The full stack trace goes only to the log; the error passed on holds
                            // just the exception's toString.
                            Timber.e(error.e.stackTraceToString())
                            NotificationSettingError.ResponseError(error.e.toString())
                        }
                    }
                )
            }
        }
}
