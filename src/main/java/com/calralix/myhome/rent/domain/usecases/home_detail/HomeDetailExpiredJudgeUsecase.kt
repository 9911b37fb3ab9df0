/*
 * Declares the abstract use case that takes an ordered list of detail requests and yields one
 * judged result or a HomeDetailInfoGetError.
 */
package com.calralix.myhome.rent.domain.usecases.home_detail

import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoExpiredJudgedResult
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoGetRequestModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class HomeDetailExpiredJudgeUsecase : Usecase<List<HomeDetailInfoGetRequestModel>, HomeDetailInfoExpiredJudgedResult, HomeDetailInfoGetError>
