/*
 * Fixes the generic use case types: search parameters in, an Int paired with home groups out.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.model.HomeInfoParent

abstract class HomeWithTotalCountSearchUsecase: Usecase<HomeSearchParameter, Pair<Int, List<HomeInfoParent>>, HomeSearchError>
