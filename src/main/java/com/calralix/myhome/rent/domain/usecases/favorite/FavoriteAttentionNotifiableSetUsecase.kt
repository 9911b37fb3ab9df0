/*
 * Ties the generic use case contract to the notifiable-setting request model, a Unit success and
 * FavoriteAttentionNotifiableError failures.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.calralix.myhome.rent.domain.models.favorite.FavoriteAttentionNotifiableSetRequestParamModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class FavoriteAttentionNotifiableSetUsecase : Usecase<FavoriteAttentionNotifiableSetRequestParamModel, Unit, FavoriteAttentionNotifiableError>
