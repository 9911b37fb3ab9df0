/*
 * Hilt module in the singleton component that binds InquiriedHomesSaveInteractor as the
 * implementation injected wherever InquiriedHomesSaveUsecase is requested.
 */
package com.calralix.myhome.rent.domain.usecases.inquiry_history_homes_save

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class InquiredHomesSaveUsecaseModule {
    @Binds
    abstract fun bindInquiredHomesSaveUsecase(
        inquiriedHomesSaveInteractor: InquiriedHomesSaveInteractor
    ): InquiriedHomesSaveUsecase
}
