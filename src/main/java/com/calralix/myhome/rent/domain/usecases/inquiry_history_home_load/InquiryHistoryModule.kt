package com.calralix.myhome.rent.domain.usecases.inquiry_history_home_load

import dagger.Binds
import dagger.Module

@Module
abstract class InquiryHistoryModule {
    @Binds
    abstract fun bindInquiriedHomeLoadInteractor(
        interactor: InquiriedHomeLoadInteractor
    ): InquiriedHomeLoadUsecase
}
