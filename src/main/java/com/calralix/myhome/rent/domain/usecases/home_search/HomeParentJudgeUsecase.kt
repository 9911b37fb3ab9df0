/*
 * Binds the Usecase contract to HomeParentJudgeQuery input, a HomeInfoParent list result and
 * HomeParentJudgeError failures.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.model.HomeInfoParent

abstract class HomeParentJudgeUsecase: Usecase<HomeParentJudgeQuery, List<HomeInfoParent>, HomeParentJudgeError>
