/*
 * Emits the boolean app configuration value for the mail icon display key into the given
 * collector. The Unit argument is ignored, so every call reads the same key.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.github.michaelbull.result.Result
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * メール送信アイコン表示フラグ取得
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class MailIconFlatMapTransform(private val viewModel: SearchResultViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Result<Boolean, Throwable>>, viewModelUnit: Unit) {
        // Each Result from the use case is forwarded unchanged, including failures as Err, until
        // that flow completes.
        collector.emitAll(
            viewModel
                .appConfigurationBooleanValueGetUsecase
                .execute(
                    "should_display_mail_icon"
                )
        )
    }

}
