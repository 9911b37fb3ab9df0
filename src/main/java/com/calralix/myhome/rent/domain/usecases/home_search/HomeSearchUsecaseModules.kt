/*
 * Hilt module installed in the singleton component that binds each abstract use case to its
 * interactor. Injecting HomeSearchUsecase, HomeParentJudgeUsecase, HomeSearchParamMakeUsecase or
 * HomeWithTotalCountSearchUsecase therefore supplies the matching concrete class. @Binds requires
 * each interactor to be constructible by Dagger, as HomeSearchParamMakeInteractor is through its
 * @Inject constructor.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class HomeSearchUsecaseModules {

    @Binds
    abstract fun bindHomeSearchInteractor(interactor: HomeSearchInteractor): HomeSearchUsecase

    @Binds
    abstract fun bindHomeParentJudgeInteractor(interactor: HomeParentJudgeInteractor): HomeParentJudgeUsecase

    @Binds
    abstract fun bindHomeSearchParamMakeInteractor(interactor: HomeSearchParamMakeInteractor): HomeSearchParamMakeUsecase

    @Binds
    abstract fun bindHomeWithTotalCountSearchInteractor(interactor: HomeWithTotalCountSearchInteractor): HomeWithTotalCountSearchUsecase
}
