/*
 * Tells Hilt to hand out InquiryHistoryDataStore wherever InquiryHistoryRepository is injected, so
 * Hilt must be able to construct InquiryHistoryDataStore itself.
 */
package com.calralix.myhome.rent.infra.repositories.inquiry_history

import com.calralix.myhome.rent.domain.usecases.inquiry_history.repository_interfaces.InquiryHistoryRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class InquiryHistoryDataStoreModule {

    @Binds
    abstract fun bindInquiryHistoryDataStore(
        dataStore: InquiryHistoryDataStore
    ): InquiryHistoryRepository
}
