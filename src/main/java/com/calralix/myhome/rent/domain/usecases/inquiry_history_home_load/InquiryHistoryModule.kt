/*
 * Hilt module in the singleton component that supplies InquiriedHomeLoadInteractor wherever
 * InquiriedHomeLoadUsecase is injected.
 */
package com.calralix.myhome.rent.domain.usecases.inquiry_history_home_load

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class InquiryHistoryModule {
    @Binds
    abstract fun bindInquiriedHomeLoadInteractor(
        interactor: InquiriedHomeLoadInteractor
    ): InquiriedHomeLoadUsecase
}
