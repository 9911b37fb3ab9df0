/*
 * Hilt module that tells the singleton component which implementation to supply for the URL making
 * use case.
 */
package com.calralix.myhome.rent.domain.usecases.inquery_url_make

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class InquiryUrlMakeUsecaseModule {
    /**
     * Anyone injecting InquiryUrlMakeUsecase receives an InquiryUrlMakeInteractor through this
     * binding.
     */
    @Binds
    abstract fun bindInquiryUrlMakeInteractor(interactor: InquiryUrlMakeInteractor): InquiryUrlMakeUsecase
}
