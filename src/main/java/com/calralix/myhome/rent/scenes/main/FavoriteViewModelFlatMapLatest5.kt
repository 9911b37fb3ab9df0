/*
 * Writes pre-migration values into caller-owned refs, then starts a cloud favorite merge of type
 * MIGRATE. The triple holds the account, the IDs passed as psidsInDynamoDb, and a pair of local
 * favorites with a screen name. Both refs are written before the merge flow is returned, so the
 * caller can read them before it collects that flow.
 */
package com.calralix.myhome.rent.scenes.main

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteMergeModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRegistrationTypeModel
import com.calralix.myhome.rent.domain.models.version.AppVersion
import com.calralix.myhome.rent.domain.usecases.favorite.cloud.CloudFavoriteError
import com.calralix.myhome.rent.util.AppInfoGetter
import com.calralix.myhome.rent.util.PreferenceUtil

import kotlinx.coroutines.flow.Flow

import kotlin.jvm.internal.Ref

/** 移行前のお気に入り件数と画面名を記録し, クラウドお気に入りのマージを実行します. */
internal suspend fun FavoriteViewModel.cloudFavoriteMergeFlow(
    triple: Triple<UserModel,
            List<String>,
            Pair<List<FavoriteModel>, String>>,
    preNumOfFavorites: Ref.IntRef,
    eventScreenName: Ref.ObjectRef<String>,
): Flow<Result<Unit, CloudFavoriteError>> {
    // For example, three favorites in the local list set this ref to 3.
    preNumOfFavorites.element = triple.third.first.size
    eventScreenName.element = triple.third.second

    // If the version name cannot be parsed, the merge receives AppVersion(0, 0, 0) instead.
    return cloudFavoriteMergeUsecase.execute(
        CloudFavoriteMergeModel(
            account = triple.first,
            favoritesInLocalDb = triple.third.first,
            psidsInDynamoDb = triple.second,
            registrationType = CloudFavoriteRegistrationTypeModel.MIGRATE,
            appVersion = AppVersion.parseOrNull(AppInfoGetter.versionName(context))
                ?: AppVersion(0, 0, 0),
            isDeveloper = PreferenceUtil.getDeveloperMode(context),
        ),
    )
}
