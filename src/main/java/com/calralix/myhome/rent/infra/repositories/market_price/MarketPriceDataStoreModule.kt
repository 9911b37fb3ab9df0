/*
 * Tells Hilt to supply MarketPriceDataStore wherever a MarketPriceRepository is injected in the
 * singleton component, with no extra construction code.
 */
package com.calralix.myhome.rent.infra.repositories.market_price

import com.calralix.myhome.rent.domain.usecases.market_price.repository_interfaces.MarketPriceRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class MarketPriceDataStoreModule {
    @Binds
    abstract fun bindMarketPriceDataStore(
        repository: MarketPriceDataStore
    ): MarketPriceRepository
}
