package com.calralix.myhome.rent.scenes.main

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteOperationRequestModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRegistrationTypeModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRequestParamModel
import com.calralix.myhome.rent.domain.models.version.AppVersion
import com.calralix.myhome.rent.util.AppInfoGetter
import com.calralix.myhome.rent.util.PreferenceUtil

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Transform that turns each account/request pair into the remove use case's result flow.
 */
class FavoriteRemoveFlatMapLatest(private val viewModel: FavoriteViewModel) : suspend (FlowCollector<Any?>, Pair<UserModel, FavoriteOperationRequestModel>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, pair: Pair<UserModel, FavoriteOperationRequestModel>) {
        viewModel.apply {
            val flow = cloudFavoriteRemoveUsecase.execute(
                param = CloudFavoriteRequestParamModel(
                    account = pair.first,
                    requestFavoriteModelList = listOf(pair.second.favoriteModel),
                    type = CloudFavoriteRegistrationTypeModel.CREATE,
                    appVersion = AppVersion.parseOrNull(AppInfoGetter.versionName(context)) ?: AppVersion(0, 0, 0),
                    isDeveloperMode = PreferenceUtil.getDeveloperMode(context)
                )
            )
            // Forwards every result to the downstream collector and returns only when the use case
            // flow completes.
            collector.emitAll(flow)
        }
    }
}
