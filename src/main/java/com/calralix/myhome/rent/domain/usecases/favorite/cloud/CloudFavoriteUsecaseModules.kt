/*
 * Binds each favorite use-case abstraction to its interactor in Hilt's singleton component, so
 * code that injects a Usecase type receives the matching Interactor. Dagger reads only the
 * parameter and return types of these abstract methods, and the interactors' @Inject constructors
 * supply the instances. A new use case needs its own @Binds method here, with the interactor as
 * the parameter and the abstract type as the return type.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.cloud

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class CloudFavoriteUsecaseModules {
    @Binds
    abstract fun bindMyFavoriteHomesGetInteractor(interactor: MyFavoriteHomesGetInteractor): MyFavoriteHomesGetUsecase

    @Binds
    abstract fun bindCloudFavoriteGetInteractor(interactor: CloudFavoriteGetInteractor): CloudFavoriteGetUsecase

    @Binds
    abstract fun bindCloudFavoriteAddInteractor(interactor: CloudFavoriteAddInteractor): CloudFavoriteAddUsecase

    @Binds
    abstract fun bindCloudFavoriteRemoveInteractor(interactor: CloudFavoriteRemoveInteractor): CloudFavoriteRemoveUsecase

    @Binds
    abstract fun bindCloudFavoriteMergeInteractor(interactor: CloudFavoriteMergeInteractor): CloudFavoriteMergeUsecase

}
