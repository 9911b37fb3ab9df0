/*
 * Pins Usecase's type parameters for loading: a string list in, inquired home models out,
 * InquiryHistoryHomeLoadError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.inquiry_history_home_load

import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class InquiriedHomeLoadUsecase : Usecase<
        List<String>,
        List<InquiriedHomeModel>,
        InquiryHistoryHomeLoadError>
