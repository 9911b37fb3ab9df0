/*
 * Starts a favorite removal by emitting into the view model's flows in a fixed order.
 */
package com.calralix.myhome.rent.scenes.main

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteOperationRequestModel

import kotlin.Unit

suspend fun FavoriteViewModel.removeFavoriteEmissions(
    account: UserModel,
    favorite: FavoriteModel,
){
    // An empty id emits a login request instead of the account, and the steps below still run.
    if (account.id.isEmpty()) _loginQuery.emit(Unit)
    else _account.emit(account)
    _favoriteOperationUiEvent.emit(FavoriteOperationUiEvent.InProgress)
    _favoritesForRemove.emit(FavoriteOperationRequestModel(favorite))
}
