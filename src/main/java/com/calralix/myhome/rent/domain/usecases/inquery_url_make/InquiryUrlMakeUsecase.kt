/*
 * Declares the use case contract that takes an InquiryModel, yields a String, and reports failures
 * as InquiryUrlMakeError.
 */
package com.calralix.myhome.rent.domain.usecases.inquery_url_make

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel

abstract class InquiryUrlMakeUsecase : Usecase<InquiryModel, String, InquiryUrlMakeError>
