/*
 * Fixes the generic Usecase contract for this search: a HomeInfoBaseProvider goes in, a
 * HomeInfoParent list or NewArrivalHomeSearchError comes out.
 */
package com.calralix.myhome.rent.domain.usecases.new_arrival

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider

abstract class NewArrivalHomeSearchUsecase :
    Usecase<HomeInfoBaseProvider, List<HomeInfoParent>, NewArrivalHomeSearchError>
