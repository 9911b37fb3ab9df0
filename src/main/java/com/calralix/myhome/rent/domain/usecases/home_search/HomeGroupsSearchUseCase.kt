/*
 * Sets the home-group search contract: it takes a HomeSearchParameter, returns an optional group
 * results model, and fails with HomeSearchError.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

import com.calralix.myhome.rent.domain.models.home_search.ResponseHomeSearchGroupResultsModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class HomeGroupsSearchUseCase : Usecase<
        HomeSearchParameter,  // Input
        ResponseHomeSearchGroupResultsModel?, // Output
        HomeSearchError>
