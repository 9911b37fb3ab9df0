/*
 * Configuration-flag use case: a string key in, a Boolean or Throwable out.
 */
package com.calralix.myhome.rent.domain.usecases.app_configuration

import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class AppConfigurationBooleanValueGetUsecase: Usecase<String, Boolean, Throwable>
