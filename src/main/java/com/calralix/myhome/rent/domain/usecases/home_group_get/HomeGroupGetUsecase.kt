/*
 * Fixes the generic use case contract to a home id input, a home group result and home-group
 * errors.
 */
package com.calralix.myhome.rent.domain.usecases.home_group_get

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfoParent

abstract class HomeGroupGetUsecase : Usecase<HomeId, HomeInfoParent, HomeGroupGetError>
