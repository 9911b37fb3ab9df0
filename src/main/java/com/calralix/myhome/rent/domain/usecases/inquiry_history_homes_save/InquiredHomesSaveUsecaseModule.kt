package com.calralix.myhome.rent.domain.usecases.inquiry_history_homes_save

import dagger.Binds
import dagger.Module

@Module
abstract class InquiredHomesSaveUsecaseModule {
    @Binds
    abstract fun bindInquiredHomesSaveUsecase(
        inquiriedHomesSaveInteractor: InquiriedHomesSaveInteractor
    ): InquiriedHomesSaveUsecase
}
