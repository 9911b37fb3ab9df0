/*
 * Fixes the Usecase types for setup: no input, a String on success, AppConfigurationSetupError on
 * failure.
 */
package com.calralix.myhome.rent.domain.usecases.app_configuration

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.app_configuration.repository_interfaces.AppConfigurationSetupError

abstract class AppConfigurationSetupUsecase : Usecase<Unit, String, AppConfigurationSetupError>
