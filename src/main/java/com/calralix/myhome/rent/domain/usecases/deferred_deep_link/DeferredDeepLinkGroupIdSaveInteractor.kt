/*
 * Saves a deferred-deep-link group ID to preferences through PreferenceUtil, then reports success
 * as a single-item Flow.
 */
package com.calralix.myhome.rent.domain.usecases.deferred_deep_link

import android.content.Context
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.util.PreferenceUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 遅延ディープリンクで取得した招待グループIDを保存するUsecaseの実装クラス
 *
 * @property preferenceUtil 設定ファイルを操作するユーティリティクラス
 * */
class DeferredDeepLinkGroupIdSaveInteractor @Inject constructor(
    @ApplicationContext private val context: Context,
    private val preferenceUtil: PreferenceUtil
) : DeferredDeepLinkGroupIdSaveUsecase() {

    override suspend fun execute(input: HomeGroupId): Flow<Result<Unit, Throwable>> {
        // The write runs when execute is called, not when the flow is collected, and a throw here
        // escapes execute instead of becoming Err.
        preferenceUtil.setDeferredDeepLinkGroupId(context, input)
        // The returned flow always emits exactly one Ok(Unit).
        return flow { emit(Ok(Unit)) }
    }
}
