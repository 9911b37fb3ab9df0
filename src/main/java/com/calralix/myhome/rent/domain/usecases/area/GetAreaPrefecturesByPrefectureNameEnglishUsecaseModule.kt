/*
 * Hilt module in the singleton component. Whenever
 * GetAreaPrefecturesByPrefectureNameEnglishUsecase is injected, it supplies the internal
 * interactor, so callers depend only on the abstract use case type.
 */
package com.calralix.myhome.rent.domain.usecases.area

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class GetAreaPrefecturesByPrefectureNameEnglishUsecaseModule {

    @Binds
    abstract fun bindGetAreaPrefecturesByPrefectureNameEnglishInteractor(
        interactor: GetAreaPrefecturesByPrefectureNameEnglishInteractor,
    ): GetAreaPrefecturesByPrefectureNameEnglishUsecase

}
