/*
 * Supplies MarketPriceDao from AppDatabase without a scope, so each injection calls
 * marketPriceDao() again.
 */
package com.calralix.myhome.rent.infra.repositories.market_price

import com.calralix.myhome.rent.infra.database.AppDatabase
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides

@Module
@InstallIn(SingletonComponent::class)
object MarketPriceDaoModule {

    @Provides
    fun provideMarketPriceDao(appDatabase: AppDatabase): MarketPriceDao {
        return appDatabase.marketPriceDao()
    }
}
