/*
 * Consumes home parent judgement results. On Ok, the judged HomeInfoParent list is emitted into
 * the view model's _judgedHomeInfoList; on Err, only an error line is logged. Its type matches the
 * collector parameter of HomeParentJudgeFlow.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search.HomeParentJudgeError
import com.calralix.myhome.rent.model.HomeInfoParent
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class HomeParentJudgeResultCollector(
    private val viewModel: MapHomeSearchViewModel,
) : FlowCollector<Result<List<HomeInfoParent>, HomeParentJudgeError>> {
    override suspend fun emit(value: Result<List<HomeInfoParent>, HomeParentJudgeError>) {
        when (value) {
            is Ok -> {
                Timber.d("お気に入り物件の有無の判定に成功")
                // This is a suspending call, so the upstream flow waits until it returns.
                viewModel._judgedHomeInfoList.emit(value.value)
            }
            is Err -> {
                Timber.e("お気に入り物件の有無の判定に失敗 : ${value.error.message}")
            }
        }
    }
}
