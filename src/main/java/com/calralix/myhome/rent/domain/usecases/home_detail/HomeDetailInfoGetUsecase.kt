/*
 * Fixes the generic Usecase interface to the home-detail request, response and error types, which
 * gives HomeDetailInfoGetInteractor an injectable abstraction to extend.
 */
package com.calralix.myhome.rent.domain.usecases.home_detail

import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoGetRequestModel
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoGetResponseModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class HomeDetailInfoGetUsecase : Usecase<HomeDetailInfoGetRequestModel, HomeDetailInfoGetResponseModel, HomeDetailInfoGetError>
