package com.calralix.myhome.rent.infra.repositories.inquiry_history

import com.calralix.myhome.rent.domain.usecases.inquiry_history.repository_interfaces.InquiryHistoryRepository
import dagger.Binds
import dagger.Module

@Module
abstract class InquiryHistoryDataStoreModule {

    /**
     * Anything that asks for InquiryHistoryRepository receives an InquiryHistoryDataStore.
     */
    @Binds
    abstract fun bindInquiryHistoryDataStore(
        dataStore: InquiryHistoryDataStore
    ): InquiryHistoryRepository
}
