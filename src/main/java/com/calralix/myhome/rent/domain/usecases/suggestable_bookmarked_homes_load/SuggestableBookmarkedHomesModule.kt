package com.calralix.myhome.rent.domain.usecases.suggestable_bookmarked_homes_load

import dagger.Binds
import dagger.Module

@Module
abstract class SuggestableBookmarkedHomesModule {
    /**
     * Requests for SuggestableBookmarkedHomesLoadUsecase get the interactor.
     */
    @Binds
    abstract fun bindSuggestableBookmarkedHomesLoadInteractor(interactor: SuggestableBookmarkedHomesLoadInteractor): SuggestableBookmarkedHomesLoadUsecase
}
