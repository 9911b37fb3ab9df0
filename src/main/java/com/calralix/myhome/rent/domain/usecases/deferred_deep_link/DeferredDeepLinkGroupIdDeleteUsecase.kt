/*
 * Use case for the delete: it takes no input and gives no value, with Throwable as the failure
 * type.
 */
package com.calralix.myhome.rent.domain.usecases.deferred_deep_link

import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class DeferredDeepLinkGroupIdDeleteUsecase : Usecase<Unit, Unit, Throwable>
