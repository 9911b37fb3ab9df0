/*
 * Turns an account and a requested favorite into a cloud favorite creation request and streams the
 * add use case's results into a given collector. The request holds exactly one favorite and the
 * CREATE registration type. It also carries the app version and the developer-mode flag, both read
 * through the view model's context.
 */
package com.calralix.myhome.rent.scenes.main

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteOperationRequestModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRegistrationTypeModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteResponseModel
import com.calralix.myhome.rent.domain.models.version.AppVersion
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import com.calralix.myhome.rent.util.AppInfoGetter
import com.calralix.myhome.rent.util.PreferenceUtil
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * FavoriteViewModel用のFlatMap
 *
 * @property model FavoriteViewModel
 */
internal class FavoriteViewModelFavoriteAddFlatMap(
        val model: FavoriteViewModel
) {
    suspend operator fun invoke(
            collector: FlowCollector<Result<CloudFavoriteResponseModel, CloudFavoriteError>>,
            data: Pair<UserModel, FavoriteOperationRequestModel>,
    ) {

        // The first element of the pair is sent as the account, and only the second element's
        // favoriteModel is sent as the favorite. A version name that parseOrNull cannot read
        // becomes 0.0.0. emitAll suspends until the use case flow completes.
        return collector.emitAll(model.cloudFavoriteAddUsecase.execute(
                CloudFavoriteRequestParamModel(
                        account = data.first,
                        favorites = listOf(
                                data.second.favoriteModel
                        ),
                        registrationType = CloudFavoriteRegistrationTypeModel.CREATE,
                        appVersion = AppVersion.parseOrNull(AppInfoGetter.versionName(model.context))
                                ?: AppVersion(0, 0, 0),
                        isDeveloper = PreferenceUtil.getDeveloperMode(model.context)
                )
        ))
    }
}
