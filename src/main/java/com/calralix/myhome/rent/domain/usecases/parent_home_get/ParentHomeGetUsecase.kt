/*
 * Abstract use case contract taking a HomeGroupId and yielding HomeInfoParent or a
 * ParentHomeGetError.
 */
package com.calralix.myhome.rent.domain.usecases.parent_home_get

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.model.HomeInfoParent

abstract class ParentHomeGetUsecase : Usecase<HomeGroupId, HomeInfoParent, ParentHomeGetError>
