/*
 * Read-home-ids use case: takes no input and yields a home ID list or a Throwable.
 */
package com.calralix.myhome.rent.domain.usecases.already_read_home_get

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.models.HomeId

abstract class AlreadyReadHomeIdsGetUsecase: Usecase<Unit, List<HomeId>, Throwable>
