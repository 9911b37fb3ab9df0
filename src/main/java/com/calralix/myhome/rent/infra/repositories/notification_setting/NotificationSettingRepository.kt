/*
 * Contract for registering and unregistering FCM tokens. Each suspend call returns Ok(Unit) on
 * success or a NotificationSettingRepositoryError describing the failure.
 */
package com.calralix.myhome.rent.infra.repositories.notification_setting

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.RegisterFCMTokenRequestParam
import com.calralix.myhome.rent.domain.models.UnregisterFCMTokenRequestParam

interface NotificationSettingRepository {
    suspend fun registerToken(param: RegisterFCMTokenRequestParam): Result<Unit, NotificationSettingRepositoryError>
    suspend fun unregisterToken(param: UnregisterFCMTokenRequestParam): Result<Unit, NotificationSettingRepositoryError>
}
