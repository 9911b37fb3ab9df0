/*
 * Declares the data source for ranking lists. Each suspend call returns either the models or a
 * RankingRepositoryError in a Result, rather than throwing.
 */
package com.calralix.myhome.rent.domain.usecases.ranking.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.ranking.AreaCityRankingModel
import com.calralix.myhome.rent.domain.models.ranking.AreaStationRankingModel

interface RankingRepository {
    suspend fun fetchAreaCityRanking(prefectureCode: String): Result<List<AreaCityRankingModel>, RankingRepositoryError>
    /**
     * AreaStationRankingGetInteractor passes the line code it receives in execute straight to this
     * call.
     */
    suspend fun fetchAreaStationRanking(lineCode: String): Result<List<AreaStationRankingModel>, RankingRepositoryError>
}
