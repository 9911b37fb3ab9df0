/*
 * Hilt binding so that injecting ParentHomeGetUsecase anywhere in the singleton component supplies
 * a ParentHomeGetInteractor.
 */
package com.calralix.myhome.rent.domain.usecases.parent_home_get

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ParentHomeGetModule {
    @Binds
    abstract fun bindParentHomeGetUsecase(
        interactor: ParentHomeGetInteractor
    ): ParentHomeGetUsecase
}
