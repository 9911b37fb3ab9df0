/*
 * Declares the use case contract that takes a distribute query model and returns a list of
 * favorite inquiry button models. Failures are reported as InquiryButtonDistributeError.
 */
package com.calralix.myhome.rent.domain.usecases.inquiry_buttons

import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonDistributeQueryModel
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class FavoriteInquiryButtonDistributeUsecase : Usecase<FavoriteInquiryButtonDistributeQueryModel, List<FavoriteInquiryButtonModel>, InquiryButtonDistributeError>
