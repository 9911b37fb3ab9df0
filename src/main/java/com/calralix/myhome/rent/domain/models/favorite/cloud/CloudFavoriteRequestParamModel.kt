/*
 * Request parameters for sending a list of favorites to the cloud, with the account, registration
 * type, app version and developer flag.
 */
package com.calralix.myhome.rent.domain.models.favorite.cloud

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.version.AppVersion

data class CloudFavoriteRequestParamModel(
    val account: UserModel,
    val favorites: List<FavoriteModel>,
    val registrationType: CloudFavoriteRegistrationTypeModel,
    val appVersion: AppVersion,
    val isDeveloper: Boolean,
)
