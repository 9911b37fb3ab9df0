/*
 * Sends the new-arrival conditions saved on the device to the API once, guarded by a migration
 * flag kept in PreferenceUtil. startWorkflow returns at once if the flag is set, and sets the flag
 * without any API call when nothing is saved. Otherwise it reverses the saved list, keeps one
 * option per distinct set of search conditions, and hands the result to the register use case on
 * an IO coroutine. Only an Ok result clears the local options and sets the flag, so after an Err
 * or an exception the next call tries again.
 */
package com.calralix.myhome.rent.workflow

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SavedSearchConditionsRegisterUsecase
import com.calralix.myhome.rent.model.NewlyArrivalOptions
import com.calralix.myhome.rent.provider.NewlyArrivalOptionsProvider
import com.calralix.myhome.rent.util.PreferenceUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import timber.log.Timber

/**
 * ローカルに保持している新着条件情報のAPI登録処理を行うワークフロー
 */
class UpdateNewArrivalLocalSavedDataWorkFlow(
    val context: Context,
    private val savedSearchConditionsRegisterUsecase: SavedSearchConditionsRegisterUsecase
) {

    /**
     * WorkFlowのコルーチンスコープ
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * データ移行ワークフロー
     */
    @ExperimentalSerializationApi
    fun startWorkflow() {
        if (PreferenceUtil.getMigrationNewArrivalState(context)) {
            return
        }

        val provider = NewlyArrivalOptionsProvider.getSharedProvider(context)
        val savedConditionsList = provider.optionsList
        //NOTE:保存データが無い場合起動時に移行処理を不要な物にするだけ
        if (savedConditionsList.isNullOrEmpty()) {
            Timber.d("保存データが存在しないため登録処理を停止します")
            PreferenceUtil.setMigrationNewArrivalState(context, true)
            return
        }
        //NOTE:保存データを逆順にする
        val reversedConditionsList = savedConditionsList.reversed()
        //NOTE:重複データを排除。重複した条件に未閲覧の物があればそちらを残す
        val sortedConditionsList = excludeDuplicateNewlyArrivalValue(reversedConditionsList)
        coroutineScope.launch {
            try {
                val usecase =
                    savedSearchConditionsRegisterUsecase.execute(sortedConditionsList)
                // Each emitted Ok clears the provider and sets the flag, while an Err is only
                // logged and leaves the local data in place for a later retry.
                usecase.collect { saveConditionResult ->
                    if (saveConditionResult is Ok) {
                        Timber.d("新着データのAPI登録に成功")
                        provider.clearOptions()
                        PreferenceUtil.setMigrationNewArrivalState(context, true)
                    }
                    if (saveConditionResult is Err) {
                        Timber.e("新着データのAPI登録に失敗")
                    }
                }
            } catch (error: Exception) {
                // Exceptions thrown by the use case or its flow are caught and logged here, and
                // the migration flag stays unset.
                Timber.e("新着データのAPI登録に失敗: %s", error.toString())
            }
        }
    }

    /**
     * 重複した新着データを除外する
     *
     * 検索条件が同じ新着条件のうち、未閲覧の物があればそれを、無ければ先頭の物を残す
     *
     * @param options 新着条件
     * @return 重複データを除外した新着データ
     */
    private fun excludeDuplicateNewlyArrivalValue(options: List<NewlyArrivalOptions>): List<NewlyArrivalOptions> {
        // Builds a grouping key from each option's request parameters: the comma-separated parts
        // of each value are sorted, the entries are sorted by key, and the pairs are joined. For
        // example, {b: "2,1", a: "x"} becomes "a=x,b=1,2", so the same conditions written in a
        // different order share one key.
        val groupedOptions = options.fold(
            mutableMapOf<String, MutableList<NewlyArrivalOptions>>(),
        ) { results, newlyArrivalOption ->
            val optionsMapList =
                newlyArrivalOption.homeSearchOptions.createSearchRequestParams(false)
                    .mapValues { optionMap ->
                        optionMap.value.split(",").sorted().joinToString(",")
                    }.toSortedMap().entries.map { "${it.key}=${it.value}" }.joinToString(",")
            // mutableMapOf keeps insertion order, so groups follow the order in which their keys
            // first appear in the reversed list, and each group keeps its members in that same
            // order.
            results.getOrPut(optionsMapList) { mutableListOf() }.add(newlyArrivalOption)
            results
        }

        return groupedOptions.map { group ->
            val unreadOptions = group.value.filter { it.optionStatus == 0 }
            // A group is never empty, because getOrPut creates a list only when an option is being
            // added to it. This means first() always returns a value.
            unreadOptions.firstOrNull() ?: group.value.first()
        }
    }
}
