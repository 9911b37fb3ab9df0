/*
 * Abstract Usecase typed on Unit, UserModel and AccountGetError; Hilt binds its implementation.
 */
package com.calralix.myhome.rent.domain.usecases.account

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class AccountGetUsecase : Usecase<Unit, UserModel, AccountGetError>
