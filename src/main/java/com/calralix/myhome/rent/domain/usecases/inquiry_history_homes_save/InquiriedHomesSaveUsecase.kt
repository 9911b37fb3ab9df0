/*
 * Pins Usecase's type parameters for saving: inquired home models in, Unit on success,
 * InquiriedHomesSaveError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.inquiry_history_homes_save

import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class InquiriedHomesSaveUsecase : Usecase<
        List<InquiriedHomeModel>,
        Unit,
        InquiriedHomesSaveError>
