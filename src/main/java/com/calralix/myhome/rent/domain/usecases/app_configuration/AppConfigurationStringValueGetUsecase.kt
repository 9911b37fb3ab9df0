/*
 * Binds Usecase to a String input, a String value, and a Throwable failure.
 */
package com.calralix.myhome.rent.domain.usecases.app_configuration

import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class AppConfigurationStringValueGetUsecase : Usecase<String, String, Throwable>
