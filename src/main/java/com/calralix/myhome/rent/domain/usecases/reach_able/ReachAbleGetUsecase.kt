/*
 * Abstract use case that turns commute locations into search data or a ReachAbleGetError, so
 * injection can supply the interactor.
 */
package com.calralix.myhome.rent.domain.usecases.reach_able

import com.calralix.myhome.rent.domain.models.search_commute.CommuteLocationModel
import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.model.SearchData

abstract class ReachAbleGetUsecase: Usecase<List<CommuteLocationModel>, List<SearchData>, ReachAbleGetError>
