/*
 * Binds the migration use case to no input, a Unit result and MarketPricesMigrateError.
 */
package com.calralix.myhome.rent.domain.usecases.market_price

import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class MarketPricesMigrateUsecase : Usecase<Unit, Unit, MarketPricesMigrateError>
