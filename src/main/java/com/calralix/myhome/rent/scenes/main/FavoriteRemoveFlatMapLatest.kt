/*
 * Wraps a cloud favorite removal in a suspend lambda that takes a downstream collector and a
 * (user, operation request) pair. For each pair it builds one removal request for that user,
 * holding just the request's single favorite. The request is tagged with the app version and
 * developer-mode flag read through the view model's context. The removal use case's results are
 * then streamed onward.
 */
package com.calralix.myhome.rent.scenes.main

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteOperationRequestModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRegistrationTypeModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRequestParamModel
import com.calralix.myhome.rent.domain.models.version.AppVersion
import com.calralix.myhome.rent.util.AppInfoGetter
import com.calralix.myhome.rent.util.PreferenceUtil

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteResponseModel
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class FavoriteRemoveFlatMapLatest(private val viewModel: FavoriteViewModel) : suspend (FlowCollector<Result<CloudFavoriteResponseModel, CloudFavoriteError>>, Pair<UserModel, FavoriteOperationRequestModel>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Result<CloudFavoriteResponseModel, CloudFavoriteError>>, pair: Pair<UserModel, FavoriteOperationRequestModel>) {
        viewModel.apply {
            val flow = cloudFavoriteRemoveUsecase.execute(
                CloudFavoriteRequestParamModel(
                    account = pair.first,
                    favorites = listOf(pair.second.favoriteModel),
                    registrationType = CloudFavoriteRegistrationTypeModel.CREATE,
                    appVersion = AppVersion.parseOrNull(AppInfoGetter.versionName(context)) ?: AppVersion(0, 0, 0),
                    isDeveloper = PreferenceUtil.getDeveloperMode(context)
                )
            )
            // Every result of the use case flow is forwarded unchanged until that flow completes.
            collector.emitAll(flow)
        }
    }
}
