/*
 * Binds the generic use-case contract to take a SuggestableBookmarkedHomeList and yield a list of
 * HomeInfo or a SuggestableBookmarkedHomesLoadError.
 */
package com.calralix.myhome.rent.domain.usecases.suggestable_bookmarked_homes_load

import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.models.SuggestableBookmarkedHomeList
import com.calralix.myhome.rent.model.HomeInfo

abstract class SuggestableBookmarkedHomesLoadUsecase :
    Usecase<SuggestableBookmarkedHomeList, List<HomeInfo>, SuggestableBookmarkedHomesLoadError>
