/*
 * Binds the generic Usecase contract to the favorite-homes fetch: request parameters go in, a list
 * model comes back on success, and MyFavoriteHomesGetError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.cloud

import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoListModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoRequestParamModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class MyFavoriteHomesGetUsecase : Usecase<
        FavoriteHomeInfoRequestParamModel,
        FavoriteHomeInfoListModel,
        MyFavoriteHomesGetError>
