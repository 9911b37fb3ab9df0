/*
 * Hilt module in the singleton component that supplies SuggestableBookmarkedHomesLoadInteractor
 * wherever SuggestableBookmarkedHomesLoadUsecase is injected.
 */
package com.calralix.myhome.rent.domain.usecases.suggestable_bookmarked_homes_load

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class SuggestableBookmarkedHomesModule {
    @Binds
    abstract fun bindSuggestableBookmarkedHomesLoadInteractor(interactor: SuggestableBookmarkedHomesLoadInteractor): SuggestableBookmarkedHomesLoadUsecase
}
