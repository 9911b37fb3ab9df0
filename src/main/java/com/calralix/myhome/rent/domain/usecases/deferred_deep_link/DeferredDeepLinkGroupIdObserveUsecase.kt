/*
 * Use case for observing the group id: it takes no input and gives a nullable HomeGroupId, or a
 * Throwable on failure.
 */
package com.calralix.myhome.rent.domain.usecases.deferred_deep_link

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId

abstract class DeferredDeepLinkGroupIdObserveUsecase : Usecase<Unit, HomeGroupId?, Throwable>
