/*
 * Hilt module that supplies ReachAbleDataStore wherever the app-wide ReachAbleRepository is
 * injected.
 */
package com.calralix.myhome.rent.infra.repositories.reach_able

import com.calralix.myhome.rent.domain.usecases.reach_able.repository_interfaces.ReachAbleRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ReachAbleDataStoreModule {
  /**
   * Binding only; Hilt creates the data store through its injected constructor.
   */
  @Binds
  abstract fun bindReachAbleDataStore(reachAbleDataStore: ReachAbleDataStore): ReachAbleRepository
}
