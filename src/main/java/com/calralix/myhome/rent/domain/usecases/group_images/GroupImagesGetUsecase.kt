/*
 * Abstract use case for the group image fetch; its result pairs the media model list with a
 * Boolean flag.
 */
package com.calralix.myhome.rent.domain.usecases.group_images

import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaRequestParam
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class GroupImagesGetUsecase : Usecase<HomeMediaRequestParam, Pair<List<HomeMediaModel>, Boolean>, GroupImagesGetError>
