/*
 * Maps each detail-info fetch error from the expiry judgement to an error dialog on the fragment,
 * choosing string resources by error kind, and every branch passes true for finishing.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.usecases.home_detail.HomeDetailInfoGetError
import kotlinx.coroutines.flow.FlowCollector

internal class ExpiredJudgeErrorCollector(
    private val fragment: HomeDetailNativeFragment,
) : FlowCollector<HomeDetailInfoGetError> {

    override suspend fun emit(value: HomeDetailInfoGetError) {
        // Connection failures get the connection texts, logic and not-found errors share the
        // server texts, and unexpected errors get only a title.
        when (value) {
            is HomeDetailInfoGetError.ConnectionError -> {
                fragment.setUpJudgeExpiredHomeDetailErrorDialog(
                    fragment.getString(R.string.error_dialog_connection_title),
                    fragment.getString(R.string.error_dialog_connection_message),
                    true
                )
            }

            is HomeDetailInfoGetError.LogicError,
            HomeDetailInfoGetError.NotFoundError -> {
                // NotFoundError is matched by equality rather than with is, so it is compared as a
                // single value, not as a type.
                fragment.setUpJudgeExpiredHomeDetailErrorDialog(
                    fragment.getString(R.string.error_dialog_server_title),
                    fragment.getString(R.string.error_dialog_server_message),
                    true
                )
            }

            is HomeDetailInfoGetError.UnexpectedError -> {
                // The message keeps its default value
                fragment.setUpJudgeExpiredHomeDetailErrorDialog(
                    fragment.getString(R.string.error_dialog_unexpected_title),
                    shouldFinish = true
                )
            }
        }
    }
}
