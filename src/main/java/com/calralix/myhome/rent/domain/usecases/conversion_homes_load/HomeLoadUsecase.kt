/*
 * Binds the generic use case to loading a home: a HomeId goes in, and a nullable HomeInfo or a
 * HomeSearchError comes out.
 */
package com.calralix.myhome.rent.domain.usecases.conversion_homes_load

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfo

abstract class HomeLoadUsecase :Usecase<HomeId, HomeInfo?, HomeSearchError>
