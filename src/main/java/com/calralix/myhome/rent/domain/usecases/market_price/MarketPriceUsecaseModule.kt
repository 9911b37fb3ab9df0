/*
 * Hilt module in the singleton component that binds each market-price use case abstraction to its
 * interactor. Injecting the abstract type yields that interactor.
 */
package com.calralix.myhome.rent.domain.usecases.market_price

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class MarketPriceUsecaseModule {
    @Binds
    abstract fun bindCitiesWithMarketPriceGetInteractor(interactor: CitiesWithMarketPriceGetInteractor): CitiesWithMarketPriceGetUsecase

    @Binds
    abstract fun bindStationsWithMarketPriceGetInteractor(interactor: StationsWithMarketPriceGetInteractor): StationsWithMarketPriceGetUsecase

    @Binds
    abstract fun bindMarketPricesMigrateInteractor(interactor: MarketPricesMigrateInteractor): MarketPricesMigrateUsecase

}
