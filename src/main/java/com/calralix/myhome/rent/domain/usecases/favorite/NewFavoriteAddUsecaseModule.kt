package com.calralix.myhome.rent.domain.usecases.favorite

import dagger.Binds
import dagger.Module

@Module
abstract class NewFavoriteAddUsecaseModule {
    /**
     * Resolves NewFavoriteAddUsecase injections to NewFavoriteAddInteractor without a hand-written
     * provider.
     */
    @Binds
    abstract fun bindFavoriteAddInteractor(interactor: NewFavoriteAddInteractor): NewFavoriteAddUsecase
}
