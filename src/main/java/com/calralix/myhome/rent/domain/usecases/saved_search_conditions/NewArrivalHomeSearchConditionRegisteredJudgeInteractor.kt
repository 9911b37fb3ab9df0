/*
 * Checks whether the given search options match an already saved search condition, and emits that
 * condition's id, or an empty string when none match, as a single-item Flow of Result. The input
 * becomes two normalized query maps, one in the current format and one in the older format with
 * the new-arrival flag, and both are compared against conditions fetched from
 * SavedSearchConditionsRepository. The fetch runs on repositoryDispatcher, while the matching and
 * the error mapping run on mainDispatcher.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapBoth
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsSortOption
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepository
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepositoryError
import com.calralix.myhome.rent.model.HomeSearchOptions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber

class NewArrivalHomeSearchConditionRegisteredJudgeInteractor(
    private val dataStore: SavedSearchConditionsRepository,
    private val repositoryDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main,
) : NewArrivalHomeSearchConditionRegisteredJudgeUsecase() {
    /**
     * Uses the same IO and Main dispatchers as the primary constructor's defaults, for callers
     * that pass only the repository.
     */
    constructor(savedSearchConditionsRepository: SavedSearchConditionsRepository) : this(
        savedSearchConditionsRepository,
        Dispatchers.IO,
        Dispatchers.Main,
    )

    /**
     * Each parameter value is split on commas, sorted and rejoined, so "b,a" and "a,b" both become
     * "a,b" and values match regardless of order; both maps are built once, before the flow is
     * collected.
     */
    override suspend fun execute(
        input: HomeSearchOptions,
    ): Flow<Result<String, NewArrivalHomeSearchConditionRegisteredJudgeError>> {
        // 引数をもとにリクエストパラメータを生成、並び替えて
        val inputQueryItems = input.createSearchRequestParams(false)
            .mapValues { it.value.split(",").sorted().joinToString(",") }
            .toSortedMap()
        // 新着フラグのあるクエリアイテム保存方法に対する互換処理
        val inputQueryItemsOldVersion = input.createSearchRequestParams(true)
            .mapValues { it.value.split(",").sorted().joinToString(",") }
            .toSortedMap()

        return flow {
            // Because newest-first order is requested, first() below picks the earliest match in
            // that order when several conditions match.
            val sort = SavedSearchConditionsSortOption(
                SavedSearchConditionsSortOption.Condition.CREATED_AT,
                SavedSearchConditionsSortOption.Order.DESC,
            )
            // Emits exactly one Result, and this block runs on repositoryDispatcher because of the
            // flowOn that follows it.
            emit(dataStore.fetch(sort))
        }.flowOn(repositoryDispatcher).map { result ->
            result.mapBoth(
                success = { value ->
                    val sameConditions =
                        value.filter { it.filterQueryItems == inputQueryItems }
                    val oldSameConditions =
                        value.filter { it.filterQueryItems == inputQueryItemsOldVersion }

                    val newArrivalConditionId = when {
                        // A match in the current format wins over one in the old format; with no
                        // match in either, the id is an empty string, not an error.
                        sameConditions.isNotEmpty() -> sameConditions.first().conditionId
                        oldSameConditions.isNotEmpty() -> oldSameConditions.first().conditionId
                        else -> ""
                    }
                    Ok(newArrivalConditionId)
                },
                failure = { error ->
                    Err(
                        when (error) {
                            is SavedSearchConditionsRepositoryError.NetworkError -> NewArrivalHomeSearchConditionRegisteredJudgeError.ConnectionError(
                                "Connection Error"
                            )
                            is SavedSearchConditionsRepositoryError.UnexpectedResponseError -> {
                                // This branch alone logs the wrapped exception's full stack trace,
                                // and the resulting message is the repository error's toString().
                                Timber.e(error.e.stackTraceToString())
                                NewArrivalHomeSearchConditionRegisteredJudgeError.ResponseError(
                                    error
                                        .toString()
                                )
                            }
                            is SavedSearchConditionsRepositoryError.RequestError -> {
                                // A RequestError is logged with its code and message, then mapped
                                // to LogicError carrying that error message.
                                Timber.e("request error: code = ${error.code}, message = ${error.errorMessage}")
                                NewArrivalHomeSearchConditionRegisteredJudgeError.LogicError(
                                    error
                                        .errorMessage
                                )
                            }
                            is SavedSearchConditionsRepositoryError.ServerResponseError -> {
                                // A ServerResponseError is logged the same way as a RequestError
                                // but becomes a ResponseError.
                                Timber.e("request error: code = ${error.code}, message = ${error.errorMessage}")
                                NewArrivalHomeSearchConditionRegisteredJudgeError.ResponseError(
                                    error
                                        .errorMessage,
                                )
                            }
                        },
                    )
                },
            )
        }.flowOn(mainDispatcher)
    }
}
