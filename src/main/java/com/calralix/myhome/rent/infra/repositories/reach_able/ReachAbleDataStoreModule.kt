package com.calralix.myhome.rent.infra.repositories.reach_able

import com.calralix.myhome.rent.domain.usecases.reach_able.repository_interfaces.ReachAbleRepository
import dagger.Binds
import dagger.Module

/**
 * Lets Dagger supply ReachAbleDataStore wherever ReachAbleRepository is injected.
 */
@Module
abstract class ReachAbleDataStoreModule {
  @Binds
  abstract fun bindReachAbleDataStore(reachAbleDataStore: ReachAbleDataStore): ReachAbleRepository
}
