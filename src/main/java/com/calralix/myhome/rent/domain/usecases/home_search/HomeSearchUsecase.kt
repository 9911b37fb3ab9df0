/*
 * Use case contract mapping a HomeSearchParameter to HomeInfoParent results or a HomeSearchError.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.model.HomeInfoParent

abstract class HomeSearchUsecase: Usecase<HomeSearchParameter, List<HomeInfoParent>, HomeSearchError>
