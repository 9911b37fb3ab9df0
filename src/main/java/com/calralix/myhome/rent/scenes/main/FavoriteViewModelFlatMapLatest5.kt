package com.calralix.myhome.rent.scenes.main

import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteOperationRequestModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteMergeModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRegistrationTypeModel
import com.calralix.myhome.rent.domain.models.version.AppVersion
import com.calralix.myhome.rent.util.AppInfoGetter

import kotlinx.coroutines.flow.Flow

import kotlin.jvm.internal.Ref

/** 移行前のお気に入り件数と画面名を記録し, クラウドお気に入りのマージを実行します. */
internal suspend inline fun FavoriteViewModel.cloudFavoriteMergeFlow(
    triple: Triple<UserModel,
            List<FavoriteOperationRequestModel>,
            Pair<List<Psid>, Any?>>,
    preNumOfFavorites: Ref.IntRef,
    eventScreenName: Ref.ObjectRef<Any?>,
): Flow<*> {
    // Written through the Ref holders so the caller can read the pre-migration count and screen
    // name after this returns. Both are set before the merge request is built.
    preNumOfFavorites.element = triple.third.first.size
    eventScreenName.element = triple.third.second

    // An unparseable version name falls back to 0.0.0, so the merge is never skipped for that
    // reason.
    return cloudFavoriteMergeUsecase.execute(
        CloudFavoriteMergeModel(
            account = triple.first,
            requestPsids = triple.second,
            cloudPsids = triple.third.first,
            type = CloudFavoriteRegistrationTypeModel.MIGRATE,
            appVersion = AppVersion.parseOrNull(AppInfoGetter.versionName(context))
                ?: AppVersion(0, 0, 0),
            isLoggedOutAfterLogin = false,
        ),
    )
}
