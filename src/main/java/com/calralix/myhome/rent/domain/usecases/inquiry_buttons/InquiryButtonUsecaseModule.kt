/*
 * Hilt module, installed in the singleton component, that supplies the implementation for the
 * favorite inquiry button use case.
 */
package com.calralix.myhome.rent.domain.usecases.inquiry_buttons

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class InquiryButtonUsecaseModule {

    /**
     * An injected FavoriteInquiryButtonDistributeUsecase resolves to
     * FavoriteInquiryButtonDistributeInteractor.
     */
    @Binds
    abstract fun bindFavoriteInquiryButtonDistributeInteractor(interactor: FavoriteInquiryButtonDistributeInteractor): FavoriteInquiryButtonDistributeUsecase
}
