package com.calralix.myhome.rent.infra.repositories.market_price

import com.calralix.myhome.rent.infra.database.AppDatabase
import dagger.Module
import dagger.Provides

@Module
object MarketPriceDaoModule {

    /**
     * Unscoped, so each injection calls marketPriceDao() again.
     */
    @Provides
    fun provideMarketPriceDao(appDatabase: AppDatabase): MarketPriceDao {
        return appDatabase.marketPriceDao()
    }
}
