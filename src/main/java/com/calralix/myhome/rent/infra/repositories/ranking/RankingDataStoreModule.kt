/*
 * Hilt module installed in the singleton component that binds RankingRepository to
 * RankingDataStore, which Hilt builds through its @Inject constructor.
 */
package com.calralix.myhome.rent.infra.repositories.ranking

import com.calralix.myhome.rent.domain.usecases.ranking.repository_interfaces.RankingRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * ランキングデータ
 */
@Module


@InstallIn(SingletonComponent::class)
abstract class RankingDataStoreModule {

    @Binds
    abstract fun bindRankingDataStore(rankingDataStore: RankingDataStore): RankingRepository
}
